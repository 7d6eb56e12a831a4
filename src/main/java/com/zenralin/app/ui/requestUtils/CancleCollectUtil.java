/*
 * Sends a CancleCollection call on the shopping API with the given token and parameter map as soon
 * as it is constructed, forwarding the response to the caller's onNext on success and the
 * Throwable to onError on failure.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class CancleCollectUtil {
    private String access_token;
    private Map<String, String> params;
    private CancleCollectCallBack callBack;

    public CancleCollectUtil(String access_token, Map<String, String> params, CancleCollectCallBack callBack) {
        this.access_token = access_token;
        this.params = params;
        this.callBack = callBack;
        // The request starts here, so an instance is single use: each construction sends one
        // CancleCollection call, and there is no method to resend it.
        cancleCollection();
    }

    private void cancleCollection() {
        RetrofitClient.getShoppingApi().CancleCollection(access_token, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    public interface CancleCollectCallBack {
        void onNext(ResponseEntity<String> response);
        void onError(Throwable throwable);
    }
}
