/*
 * Saves and loads one GlobalSystemBean in its own SharedPreferences file, going through
 * DataKeeper's object serialization. A new DataKeeper is opened on every call, so this class keeps
 * no state of its own.
 */
package com.zenralin.app.common.cache;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.data.DataKeeper;

/**
 * 全局系统信息管理，保存在单独的 SharedPreferences 中（清除缓存不影响）
 */
public class GlobalSystemManager {
    /**
     * Serves both as the preferences file name and as the key inside that file.
     */
    private static final String KEY = "global_system";

    /**
     * 当前系统信息（每次读取保存的副本，修改后需 setCurrentSystem 保存）；从未保存过时为 null
     */
    public static SystemEnty.GlobalSystemBean getCurrentSystem() {
        // DataKeeper.get returns the deserialized bean, or null when the key is absent.
        return (SystemEnty.GlobalSystemBean) keeper().get(KEY);
    }

    public static void setCurrentSystem(SystemEnty.GlobalSystemBean system) {
        keeper().put(KEY, system);
    }

    private static DataKeeper keeper() {
        return new DataKeeper(MyApplication.sContext, KEY);
    }
}
