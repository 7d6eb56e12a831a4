/*
 * Exception for API errors; the two-argument constructor also toasts the message unless it is
 * empty or contains one of six listed phrases.
 */
package com.zenralin.app.common.network.exception;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.utils.ToastUtil;

import org.apache.commons.lang.StringUtils;

public class ApiException extends Exception {
    public ApiException(String resultMsg) {
        super(resultMsg);
    }

    public ApiException(int errCode, String resultMsg) {
        super(resultMsg);
        toastShow(resultMsg);
    }

    private void toastShow(String resultMsg) {
        // indexOf returns -1 when a phrase is absent, so a message containing any listed phrase
        // shows no toast.
        if (resultMsg.indexOf("未收藏") < 0 && resultMsg.indexOf("无可用优惠券") < 0 && resultMsg.indexOf("请勿重复收藏") < 0
                && resultMsg.indexOf("未找到相关数据") < 0 && resultMsg.indexOf("资源不存在") < 0 && resultMsg.indexOf("请勿重复绑定") < 0)
            if (StringUtils.isNotEmpty(resultMsg)) {
                ToastUtil.show(MyApplication.getInstance(),resultMsg);
            }
    }
}
