/*
 * Reads the resultStatus and result entries out of the Alipay result map. A null map or a missing
 * key leaves the matching getter returning null.
 */
package com.zenralin.app.common.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的结果 map）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
