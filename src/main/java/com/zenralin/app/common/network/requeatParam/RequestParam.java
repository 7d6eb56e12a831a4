/*
 * Collects request parameters as string pairs. Appending a key again replaces its value, and
 * toHashMap returns a separate copy that later appends leave unchanged.
 */
package com.zenralin.app.common.network.requeatParam;

import java.util.HashMap;

/**
 * 请求参数
 */
public class RequestParam {
    private HashMap<String, String> params = new HashMap<>();

    public void append(String key, String value) {
        params.put(key, value);
    }

    public HashMap<String, String> toHashMap() {
        return new HashMap<>(params);
    }
}
