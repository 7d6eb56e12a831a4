/*
 * Posts one local file as a multipart form to a URL and returns the reply text. It uses a single
 * OkHttpClient kept by the shared instance. The call is synchronous, so it blocks the caller for
 * up to the client's timeouts.
 */
package com.zenralin.app.common.network.utils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传（同步执行，需在子线程调用）
 */
public class UploadUtil {
    private static UploadUtil uploadUtil;
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    /**
     * 以 multipart 表单上传文件，返回服务器的响应内容
     */
    public String uploadFile(String filePath, String requestURL) throws IOException {
        File file = new File(filePath);
        // The form field is named "file" and carries the file's own name, with the bytes sent as
        // octet-stream.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        HttpUrl url = HttpUrl.parse(requestURL);
        // 设置了 zenralin.server 时请求发往该服务器
        String server = System.getProperty("zenralin.server");
        if (server != null) {
            HttpUrl to = HttpUrl.parse(server);
            url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        Response response = okHttpClient.newCall(new Request.Builder().url(url).post(body).build()).execute();
        try {
            return response.body().string();
        } finally {
            // Closing in finally frees the connection even when reading the body throws.
            response.close();
        }
    }
}
