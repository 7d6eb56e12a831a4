/*
 * Clears account-specific state when the user logs out or switches accounts. It clears the current
 * user and resets the guest token and its end time in the app-wide key store. It then removes the
 * password-setup flags, points, coins and profile fields from that store. When a page cache is
 * supplied, it also drops the real-name and bank-card verification step data and the QR code link
 * from that cache.
 */
package com.zenralin.app.ui.common.clearCache;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.data.ACache;
import com.zenralin.app.user.CurrentUserManager;

public class ClearCacheUtils {

    /**
     * 切换账户 或 退出登陆时，清除相关缓存
     * @param activity 页面的ACache 可为null
     *
     */
    public static void clearAccountCacheOnLogout(ACache activity) {

        CurrentUserManager.clearCurrentUser();//清除个人信息
        // The guest token and end time are overwritten with an empty string and 0, while the other
        // keys below are removed.
        MyApplication.sDataKeeper.put("guest_token","");
        MyApplication.sDataKeeper.put("guest_end_time",0L);

        //是否需要重新设置密码类
        MyApplication.sDataKeeper.remove("showLoginPwd");
        MyApplication.sDataKeeper.remove("showPayPwd");

        //积分、补给
        MyApplication.sDataKeeper.remove("myIntegeral");
        MyApplication.sDataKeeper.remove("myCoin");

        //个人信息
        MyApplication.sDataKeeper.remove("user_nickName");
        MyApplication.sDataKeeper.remove("user_birthday");
        MyApplication.sDataKeeper.remove("user_cellphone");
        MyApplication.sDataKeeper.remove("user_city");
        MyApplication.sDataKeeper.remove("user_avatar");

        // Without an ACache only the page-cache entries are skipped; the application-wide keys
        // above are cleared either way.
        if (activity != null) {
            //实名认证步骤信息缓存
            activity.remove("identifyInfo");
            activity.remove("inputIDInfo");
            activity.remove("bankCardVerifyInfo");
            activity.remove("inputBankCardInfo");
            activity.remove("identityStatus");
            activity.remove("bankCardStatus");

            //二维码链接
            if (activity.containsKey("user_qrcode_url")) {
                activity.remove("user_qrcode_url");
            }
        }

    }
}
