// Stand-in for the NetEase IM UI kit chat-screen customization
// (com.netease.nim.uikit.api.model.session.SessionCustomization).
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

public class SessionCustomization {
    /** Results of screens started from a chat; nothing to do by default. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
