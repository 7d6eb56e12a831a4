/*
 * Hands out a new, empty RequestParam for each request.
 */
package com.zenralin.app.common.network.requeatParam;

/**
 * 请求参数构造
 */
public class ParamBuilder {

    public static RequestParam buildParam() {
        return new RequestParam();
    }
}
