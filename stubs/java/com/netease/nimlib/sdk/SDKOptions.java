// Stand-in for the NetEase IM SDK start-up options (com.netease.nimlib.sdk.SDKOptions).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
