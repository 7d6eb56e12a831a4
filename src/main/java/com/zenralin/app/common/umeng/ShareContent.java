/*
 * Its values are set only in the constructor and read back through getters. Nothing checks them,
 * so any of them may be null.
 */
package com.zenralin.app.common.umeng;

import com.umeng.socialize.media.UMImage;

/**
 * What a share card shows: title, text, thumbnail and the link it opens.
 */
public class ShareContent {
    private String shareTitle;
    private String shareContent;
    private UMImage shareImage;
    /**
     * Stored as given, without checking that it is a URL.
     */
    private String targetUrl;

    public ShareContent(String shareTitle, String shareContent, UMImage shareImage, String targetUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.targetUrl = targetUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public UMImage getShareImage() {
        return shareImage;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
