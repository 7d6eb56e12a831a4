/*
 * Sends a reviseAttention call on the live API, not the shopping API, as soon as it is
 * constructed, and relays the result through the caller's callback: success to onNext, failure to
 * onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class AttentionUtil {
    String access_token;
    Map<String, String> params;
    AttentionCallBack callBack;

    /**
     * The parameter map comes first here, in the same order reviseAttention takes it.
     */
    public AttentionUtil(Map<String, String> params, String access_token, AttentionCallBack callBack) {
        this.params = params;
        this.access_token = access_token;
        this.callBack = callBack;
        // Fires the request at once; callBack must be non-null by then, because results are passed
        // to it without a check.
        addAttention();
    }

    private void addAttention() {
        RetrofitClient.getLiveApi().reviseAttention(params, access_token)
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


    public interface AttentionCallBack {
        void onNext(ResponseEntity<String> response);

        void onError(Throwable throwable);
    }
}
