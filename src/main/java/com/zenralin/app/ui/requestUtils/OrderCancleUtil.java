/*
 * Constructing an instance sends the cancleOrder call with the token and parameter map and reports
 * the string response or the error through OrderCancleCallBack. cancleOrder passes both values to
 * the shopping API, applies the RxSchedulers transformer and subscribes an observer whose two
 * handlers forward their argument unchanged to the callback.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

/**
 * :订单取消工具
 */
public class OrderCancleUtil {
  private String access_token;
  /**
   * Holds the caller's map itself, not a copy, and passes it straight to the API call.
   */
  private Map<String, String> params;
  private OrderCancleCallBack cancleCallBack;

  public OrderCancleUtil(String access_token, Map<String, String> params,
      OrderCancleCallBack cancleCallBack) {
    this.access_token = access_token;
    this.params = params;
    this.cancleCallBack = cancleCallBack;
    cancleOrder();
  }

  private void cancleOrder() {
    RetrofitClient.getShoppingApi()
        .cancleOrder(access_token, params)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ResponseObserve<String>() {
          @Override
          public void onSuccess(ResponseEntity<String> response) {
            cancleCallBack.onNext(response);
          }

          @Override
          public void onFail(Throwable e) {
            cancleCallBack.onError(e);
          }
        });
  }

  public interface OrderCancleCallBack {
    void onNext(ResponseEntity<String> response);

    void onError(Throwable e);
  }
}
