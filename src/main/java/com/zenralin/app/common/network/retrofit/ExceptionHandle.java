/*
 * Turns a failed request's Throwable into a short Chinese message and shows it as a toast on the
 * application context. Transport, HTTP-status and JSON-parsing failures each get a fixed text.
 * Anything else goes to a new ApiException and gets no toast here.
 */
package com.zenralin.app.common.network.retrofit;

import com.google.gson.JsonParseException;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.exception.ApiException;
import com.zenralin.app.common.utils.ToastUtil;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 请求异常处理：把异常转换成提示信息并提示用户
 */
public class ExceptionHandle {

    public static void handleException(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            // The status code stays in the text, so a 404 reply gives 网络错误(404).
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof ConnectException) {
            message = "连接服务器失败";
        } else if (e instanceof UnknownHostException) {
            message = "网络未连接";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            message = "数据解析错误";
        } else {
            // 服务器返回的错误信息: shown as ApiException shows it (quiet for 未收藏, 无可用优惠券, ...)
            new ApiException(-9, e.getMessage() == null ? "" : e.getMessage());
            return;
        }
        // Only the five recognised failure kinds reach this toast.
        ToastUtil.show(MyApplication.sContext, message);
    }
}
