/*
 * Keeps one process-wide string-keyed map in a static field, handed out by getPublicDataCache.
 * Values live only in memory and are lost when the process ends.
 */
package com.zenralin.app.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存管理
 */
public class CacheManager {
    private static DataCache publicDataCache = new DataCache();

    /**
     * 进程内公共数据缓存
     */
    public static DataCache getPublicDataCache() {
        return publicDataCache;
    }

    public static class DataCache {
        /**
         * A missing key and a key stored with a null value both read back as null.
         */
        private Map<String, Object> data = new HashMap<>();

        public Object getCache(String key) {
            return data.get(key);
        }

        public void putCache(String key, Object value) {
            data.put(key, value);
        }

        public void clearPubData() {
            // Empties the single shared map, so every caller loses its entries at once.
            data.clear();
        }
    }
}
