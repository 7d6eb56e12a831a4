/*
 * Submits the payOrderByZhifubao shopping API call as soon as it is constructed, using the token
 * and parameter map, and returns the string response or the error via PayAliCallBack. payAli
 * composes the call with the RxSchedulers transformer and subscribes an observer whose handlers
 * pass their argument to the callback without inspecting it.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class PayAliUtil {
  private String access_token;
  private Map<String, String> params;
  private PayAliCallBack callBack;

  public PayAliUtil(String access_token, Map<String, String> params, PayAliCallBack callBack) {
    this.access_token = access_token;
    this.params = params;
    this.callBack = callBack;
    // Called after the fields are set because the observer reads callBack.
    payAli();
  }

  private void payAli() {
    RetrofitClient.getShoppingApi()
        .payOrderByZhifubao(access_token, params)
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

  public interface PayAliCallBack {
    void onNext(ResponseEntity<String> response);

    void onError(Throwable e);
  }
}
