/*
 * Lazily builds and caches two Retrofit API interfaces. Each has its own base URL, but both share
 * one OkHttpClient. Calls return RxJava 1 observables and bodies are parsed with Gson. Every
 * request passes an interceptor that can send it to another server named by the zenralin.server
 * system property.
 */
package com.zenralin.app.common.network2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit帮助类（RxJava1）
 */
public class RetrofitHelper {
    /**
     * Built on the first create call and reused by both Retrofit instances, so the interceptor and
     * the 5-second timeouts apply to both APIs.
     */
    private static OkHttpClient okHttpClient;
    private static ShoppingApis shoppingApis;
    private static RequestApis requestApis;

    public static ShoppingApis getShoppingApi() {
        if (shoppingApis == null) {
            shoppingApis = create(ShoppingApis.HOST).create(ShoppingApis.class);
        }
        return shoppingApis;
    }

    public static RequestApis getRequestApi() {
        if (requestApis == null) {
            requestApis = create("http://api.app.example").create(RequestApis.class);
        }
        return requestApis;
    }

    private static Retrofit create(String baseUrl) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String server = System.getProperty("zenralin.server");
                            if (server != null) {// 设置了 zenralin.server 时发往该服务器，保留方法、路径和参数
                                HttpUrl to = HttpUrl.parse(server);
                                request = request.newBuilder().url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        // A new Retrofit is built on each call, but each getter calls this only until its
        // interface is cached.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
