/*
 * Keeps the logged-in UserInfo in a static field backed by a DataKeeper store. The field is loaded
 * lazily on the first read, and every set or clear writes through to the store.
 */
package com.zenralin.app.user;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.data.DataKeeper;

/**
 * 当前登录用户管理。用户保存在单独的 SharedPreferences 中，重启后保留；
 * 内存中只有一个实例，各页面取到的是同一个对象
 */
public class CurrentUserManager {
    private static final String KEY = "current_user";
    private static UserInfo currentUser;

    /**
     * 当前用户；未登录时为 null
     */
    public static UserInfo getCurrentUser() {
        // A null cache triggers a reload, so while logged out each call reads the store again.
        if (currentUser == null) {
            currentUser = (UserInfo) keeper().get(KEY);
        }
        return currentUser;
    }

    public static void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
        keeper().put(KEY, userInfo);
    }

    public static void clearCurrentUser() {
        currentUser = null;
        keeper().remove(KEY);
    }

    private static DataKeeper keeper() {
        return new DataKeeper(MyApplication.sContext, KEY);
    }
}
