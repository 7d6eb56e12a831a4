/*
 * Sends a DeleteOrder call on the shopping API with the given token and parameter map as soon as
 * it is constructed, and hands the result to the caller's callback: the ResponseEntity to onNext
 * on success and the Throwable to onError on failure.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class DeleteOrderUtil {
    private String access_token;
    private Map<String, String> params;
    private DeleteOrderCallBack callBack;

    public DeleteOrderUtil(String access_token, Map<String, String> params, DeleteOrderCallBack callBack) {
        this.access_token = access_token;
        this.params = params;
        this.callBack = callBack;
        // The request is sent from the constructor after all fields are set; constructing a second
        // instance sends a second request, and nothing here prevents duplicates.
        toDeleteOrder();
    }

    private void toDeleteOrder() {
        RetrofitClient.getShoppingApi().DeleteOrder(access_token, params)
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


    public interface DeleteOrderCallBack{
        void onNext(ResponseEntity<String> response);
        void onError(Throwable throwable);
    }
}
