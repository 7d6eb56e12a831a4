/*
 * Loads the order list matching a status and times value for a token, from the given start value,
 * and delivers the wrapped List of OrderList to a ResponseCallBack. The constructor records the
 * token, status, times, start and callback, then calls getStatusOederList, which passes those four
 * values in that order to the shopping API, applies the RxSchedulers transformer and subscribes an
 * observer that forwards the result or error.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.order.OrderList;

import java.util.List;

public class OrderStatusUtil {
  private String access_token;
  private String status;
  private String times;
  private int start;
  private ResponseCallBack responseCallBack;

  public OrderStatusUtil(String access_token, String status, String times, int start,
      ResponseCallBack responseCallBack) {
    this.access_token = access_token;
    this.status = status;
    this.times = times;
    this.start = start;
    this.responseCallBack = responseCallBack;
    // Last step of the constructor, so every field the request reads is already set; a new
    // instance is needed for each fetch, for example with a different start.
    getStatusOederList();
  }

  private void getStatusOederList() {
    RetrofitClient.getShoppingApi()
        .getWaitingStatusOederList(access_token, status, times, start)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ResponseObserve<List<OrderList>>() {
          @Override
          public void onSuccess(ResponseEntity<List<OrderList>> response) {
            responseCallBack.onNext(response);
          }

          @Override
          public void onFail(Throwable e) {
            responseCallBack.onError(e);
          }
        });
  }

  public interface ResponseCallBack {
    void onNext(ResponseEntity<List<OrderList>> response);

    void onError(Throwable e);
  }
}
