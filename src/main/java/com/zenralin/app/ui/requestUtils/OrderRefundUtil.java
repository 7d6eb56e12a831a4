/*
 * Creating an instance immediately submits the CancleRefund call to the shopping API with the
 * token and parameter map, and forwards the string response or the error to a RefundCallBack. The
 * constructor assigns the callback before calling refundOrder, since the subscribed observer
 * dereferences it in both handlers.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

/**
 * :取消退款
 */
public class OrderRefundUtil {
  private String access_token;
  private Map<String, String> params;
  private RefundCallBack callBack;

  public OrderRefundUtil(String access_token, Map<String, String> params, RefundCallBack callBack) {
    this.access_token = access_token;
    this.params = params;
    this.callBack = callBack;
    refundOrder();
  }

  private void refundOrder() {
    RetrofitClient.getShoppingApi()
        .CancleRefund(access_token, params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ResponseObserve<String>() {
          @Override
          public void onSuccess(ResponseEntity<String> response) {
            callBack.onNext(response);
          }

          @Override
          public void onFail(Throwable e) {
            callBack.onError(e);
          }
        });
  }

  public interface RefundCallBack {
    void onNext(ResponseEntity<String> response);

    /**
     * Receives the Throwable delivered to the observer's onFail handler, passed through unchanged.
     */
    void onError(Throwable e);
  }
}
