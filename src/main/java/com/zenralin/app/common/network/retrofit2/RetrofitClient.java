/*
 * Builds lazily cached Retrofit service instances that all share one OkHttpClient, itself created
 * on first use. Each getter ensures the client exists, builds a Retrofit with Gson conversion and
 * RxJava 2 call adapters on its first call, and returns the cached interface afterwards. The
 * client's single interceptor can redirect every request to a server named by a system property,
 * adds User-Agent and Accept headers, and logs request and response headers and bodies. Connect,
 * write and read timeouts are five seconds each.
 */
package com.zenralin.app.common.network.retrofit2;

import android.util.Log;

import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.network.apis.ChatRoomApi;
import com.zenralin.app.common.network.apis.HomeApis;
import com.zenralin.app.common.network.apis.LiveApi;
import com.zenralin.app.common.network.apis.LoginApi;
import com.zenralin.app.common.network.apis.MaintainApi;
import com.zenralin.app.common.network.apis.MineApis;
import com.zenralin.app.common.network.apis.RequestApis;
import com.zenralin.app.common.network.apis.ShareApi;
import com.zenralin.app.common.network.apis.ShoppingApis;
import com.zenralin.app.common.network.retrofit.LoggerUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Stays null until initOkHttp runs; every getter calls that before passing it to a builder.
     */
    private static OkHttpClient okHttpClient = null;
    /**
     * Applies per wait, not to the whole call: a slow response still succeeds as long as no single
     * connect, write or read wait passes this many seconds.
     */
    private static int DEFAULT_TIMEOUT = 5;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static LoginApi loginApi;
    private static MineApis mineApis;
    private static HomeApis homeApis;
    private static ShoppingApis shoppingApis;
    private static RequestApis requestApis;
    private static MaintainApi maintainApi;
    private static ShareApi shareApi;
    private static ChatRoomApi chatRoomApi;
    private static LiveApi liveApi;
    /**
     * Evaluated once when the class loads, so every request sends the value present at that moment
     * and later changes are not picked up.
     */
    private static String userAgent = GlobalSystemManager.getCurrentSystem().getUserAgent().toString().trim();
    static String TAG = "RRR";



    /**
     * Check-then-create caching: the first call builds the Retrofit and later calls return the
     * same instance; every getter below follows this pattern with its own field.
     */
    public static HomeApis getHomeApi() {
        // Must come first, since Retrofit's builder rejects a null client.
        initOkHttp();
        if (homeApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            homeApis = retrofit.create(HomeApis.class);
        }
        return homeApis;
    }

    public static RequestApis getRequestApi() {
        initOkHttp();
        if (requestApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            requestApis = retrofit.create(RequestApis.class);
        }
        return requestApis;
    }

    public static ShoppingApis getShoppingApi() {
        initOkHttp();
        if (shoppingApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            shoppingApis = retrofit.create(ShoppingApis.class);
        }
        return shoppingApis;
    }

    public static MineApis getMineApi() {
        initOkHttp();
        if (mineApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mineApis = retrofit.create(MineApis.class);
        }
        return mineApis;
    }

    public static LoginApi getLoginApi() {
        initOkHttp();
        if (loginApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            loginApi = retrofit.create(LoginApi.class);
        }
        return loginApi;
    }

    public static ShareApi getShareApi() {
        initOkHttp();
        if (shareApi == null) {
            // The share, chat room and live services each use their own host; the other six share
            // one API host.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://data.share.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            shareApi = retrofit.create(ShareApi.class);
        }
        return shareApi;
    }

    public static MaintainApi getMaintainApi() {
        initOkHttp();
        if (maintainApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://api.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            maintainApi = retrofit.create(MaintainApi.class);
        }
        return maintainApi;
    }

    public static ChatRoomApi getChatRoomApi() {
        initOkHttp();
        if (chatRoomApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("http://im.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            chatRoomApi = retrofit.create(ChatRoomApi.class);
        }
        return chatRoomApi;
    }

    public static LiveApi getLiveApi() {
        initOkHttp();
        if (liveApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://live.app.example")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            liveApi = retrofit.create(LiveApi.class);
        }
        return liveApi;
    }

    private static void initOkHttp() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Clearing makes the interceptor added next the only application interceptor.
            if (builder.interceptors() != null) {
                builder.interceptors().clear();
            }
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // Read on every request, so setting or clearing the property takes effect
                    // without rebuilding the client.
                    String server = System.getProperty("zenralin.server");
                    if (server != null) {// 设置了 zenralin.server 时发往该服务器，保留方法、路径和参数
                        HttpUrl to = HttpUrl.parse(server);
                        // Only scheme, host and port are swapped; for example, a property with
                        // https and port 8443 turns an http request on port 80 into an https one
                        // on 8443, keeping method, path, query, headers and body.
                        original = original.newBuilder().url(original.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                    }

                    // addHeader appends rather than replaces, so a service method that already
                    // sets Accept or User-Agent sends both values; with a User-Agent present,
                    // OkHttp does not add its default one.
                    Request.Builder requresdBuilder = original.newBuilder()
                            .addHeader("User-Agent", userAgent)
                            .addHeader("Accept", "application/json");  // 此处篡改请求消息

                    Request request = requresdBuilder.build();

                    // Logging happens only after proceed returns, so a request that fails with an
                    // exception here is never logged.
                    Response response = chain.proceed(request);

                    //是log接口数据
                    logForResponse(response);
                    // Passes the request before headers were added, so the logged headers lack
                    // User-Agent and Accept but show any redirected URL.
                    LogRuqestAndRespons(original, response);
                    return response;
                }
            });

            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            okHttpClient = builder.build();
        }
    }

    private static void logForResponse(Response response) {
        Log.e(TAG, "--------------------- response ---------------------");
        try {
            Headers headers = response.headers();
            if (headers != null && headers.size() != 0) {
                Log.i(TAG, headers.toString());
            }
            // peekBody copies up to 1 MiB without consuming the body, so the converter still reads
            // the full response; longer bodies are logged truncated at that size.
            ResponseBody body = response.peekBody(1024 * 1024);
            if (body != null) {
                String bodyStr = body.string();
                Log.e(TAG, bodyStr);
            }
        } catch (IOException e) {
            // A read failure while peeking is only printed; the interceptor still returns the
            // response unchanged.
            e.printStackTrace();
        }
    }

    private static void LogRuqestAndRespons(Request requst, Response response) {

        if (requst != null) {
            RequestBody requestBody = requst.body();
            // GET and other body-less requests have a null body, so nothing is logged for them.
            if (requestBody != null) {
                Buffer Sbuffer = new Buffer();
                try {
                    requestBody.writeTo(Sbuffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Charset charset = null;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // charset(UTF8) returns the declared charset or falls back to UTF-8, so a form
                    // body whose content type has no charset parameter is decoded as UTF-8.
                    charset = contentType.charset(UTF8);
                } else {
                    charset = UTF8;
                }
                String PostString = Sbuffer.readString(charset);
                LoggerUtil.e("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s", requst.method() + "," + requst.url() + "," + requst.headers() + "," + PostString);
            }

            response.body();
        }
    }

    /**
     * Decides from method, status and headers whether a response carries a body. HEAD never does.
     * Any status outside 100–199 other than 204 and 304 does, so a 200 returns true here.
     * Otherwise a known content length (not -1) or chunked transfer encoding means it does; a 304
     * reporting length -1 without chunked encoding returns false.
     */
    public static boolean hasBody(Response response) {
        if (response.request().method().equals("HEAD")) {
            return false;
        }
        int responseCode = response.code();
        if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
            return true;
        }

        if ((response.body() != null && response.body().contentLength() != -1) || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return true;
        }

        return false;
    }
}
