/*
 * Sends an AffirmReceivedGoods call on the shopping API as soon as it is constructed, using the
 * token and parameter map passed in, and forwards the outcome to the caller's callback: the
 * response to onNext and any failure to onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class AffirmReceiveUtil {
    String access_token;
    AffirmReceiveCallBack callBack;
    Map<String,String> params;

    public AffirmReceiveUtil(String access_token, Map<String, String> params, AffirmReceiveCallBack callBack) {
        this.access_token = access_token;
        this.params = params;
        this.callBack = callBack;
        // Called last so that toAffirm() sees the assigned token, params and callBack; each new
        // instance sends one more request.
        toAffirm();
    }

    private void toAffirm() {
        RetrofitClient.getShoppingApi().AffirmReceivedGoods(access_token, params)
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


    /**
     * Both methods get the values from ResponseObserve unchanged.
     */
    public interface AffirmReceiveCallBack{
        void onNext(ResponseEntity<String> response);
        void onError(Throwable throwable);
    }
}
