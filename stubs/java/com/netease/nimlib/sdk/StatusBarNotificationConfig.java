// Stand-in for the NetEase IM SDK status-bar notification settings
// (com.netease.nimlib.sdk.StatusBarNotificationConfig).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
