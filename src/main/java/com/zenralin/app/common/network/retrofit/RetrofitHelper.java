/*
 * Declares private static holders for an OkHttpClient, a UTF-8 charset, a Response and one
 * instance of each of eight API interfaces; only okHttpClient and UTF8 have initializers, with
 * okHttpClient starting as null.
 */
package com.zenralin.app.common.network.retrofit;

import com.zenralin.app.common.network.apis.ChatRoomApi;
import com.zenralin.app.common.network.apis.HomeApis;
import com.zenralin.app.common.network.apis.LiveApi;
import com.zenralin.app.common.network.apis.LoginApi;
import com.zenralin.app.common.network.apis.MineApis;
import com.zenralin.app.common.network.apis.RequestApis;
import com.zenralin.app.common.network.apis.ShareApi;
import com.zenralin.app.common.network.apis.ShoppingApis;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Retrofit帮助类
 *
 */

public class RetrofitHelper {
    private static OkHttpClient okHttpClient = null;
    /**
     * UTF-8 is a charset every Java platform must support, so this lookup at class load cannot
     * fail.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static Response response;
    private static LoginApi loginApi;
    private static MineApis mineApis;
    private static HomeApis homeApis;
    private static ShoppingApis shoppingApis;
    private static RequestApis requestApis;
    private static ShareApi shareApi;
    private static ChatRoomApi chatRoomApi;

    private static LiveApi liveApi;

}
