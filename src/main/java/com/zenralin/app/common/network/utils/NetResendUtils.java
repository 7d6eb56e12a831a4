/*
 * Decides from an RxJava error message whether a failed request is worth repeating. It looks for
 * pairs of substrings seen in connection failures, unreachable hosts, 504 timeouts, read errors
 * and JSON parse errors. A null message gives false.
 */
package com.zenralin.app.common.network.utils;

import com.zenralin.app.common.utils.JStringKit;

public class NetResendUtils {
    private NetResendUtils netResendUtils;

    public NetResendUtils getInstance() {
        if (netResendUtils == null) {
            netResendUtils = new NetResendUtils();
        }
        return netResendUtils;
    }

    /**
     * 判断是否需要重新发送网络请求
     *
     * @param  msg
     *            Throwable的RXjava异常信息
     * @return 是否需要重新发送网络请求
     */
    public boolean isNeedResendToNet(String msg) {
        boolean isNeed = false;
        if (msg != null) {
            // Each test needs both of its substrings. "Failed to connect to host" contains
            // "Failed" and "connect", so it is retried, while a message with only "Failed" falls
            // through.
            if (msg.indexOf("Failed") >= 0 && msg.indexOf("connect") >= 0) {//连接失败
                isNeed = true;
            } else if (msg.indexOf("Unable") >= 0 && msg.indexOf("host") >= 0) {//主机无法到达
                isNeed = true;
            } else if (msg.indexOf("HTTP") >= 0 && msg.indexOf("504") >= 0) {//504连接超时Gateway Timeout
                isNeed = true;
            } else if (msg.indexOf("Read error") >= 0 && msg.indexOf("I/O error") >= 0) {//数据读取错误
                isNeed = true;
            } else if (msg.indexOf("IllegalStateException") >= 0 && msg.indexOf("Expected BEGIN_OBJECT") >= 0) {//非法异常Expected BEGIN_OBJECT but was BEGIN_ARRAY
                isNeed = true;
            } else if (msg.indexOf("leading") >= 0 && msg.indexOf("0x7b") >= 0) {//Json解析中出现的错误，需要重新请求
                isNeed = true;
            } else if (msg.indexOf("line 1 column 1 path $") >= 0) {//Json解析中出现的错误，需要重新请求
                isNeed = true;
            } else if (msg.indexOf("byteCount < 0") >= 0) {
                isNeed = true;
            } else if (JStringKit.isAllEnglish(msg)) {
            }
        }
        // A message matching no branch returns false, which HttpUtil treats as a reason to log the
        // user out.
        return isNeed;
    }

}
