// Stand-in for the NetEase IM UI kit options (com.netease.nim.uikit.api.UIKitOptions).
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's pictures, audio and logs. */
    public String appCacheDir;
}
