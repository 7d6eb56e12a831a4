// Stand-in for the NetEase IM UI kit pinyin table (com.netease.nim.uikit.business.contact.core.query.PinYin).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    private static Context context;

    public static void init(Context context) {
        PinYin.context = context.getApplicationContext();
    }

    /** True once init has run. */
    public static boolean validate() {
        return context != null;
    }
}
