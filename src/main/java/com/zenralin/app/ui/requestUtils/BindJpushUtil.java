/*
 * Sends a bindJpushId call on the shopping API with a token and parameter map the moment it is
 * constructed, and reports back through the caller's callback, passing the ResponseEntity to
 * onNext on success and the Throwable to onError on failure.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class BindJpushUtil {
    private String access_token;
    private Map<String, String> params;
    private BindJpushCallBack callBack;

    public BindJpushUtil(String access_token, Map<String, String> params, BindJpushCallBack callBack) {
        this.access_token = access_token;
        this.params = params;
        this.callBack = callBack;
        // Placed after the assignments because toBindJpush() reads all three fields; a null
        // callBack would only fail once the result arrives.
        toBindJpush();
    }

    private void toBindJpush() {
        RetrofitClient.getShoppingApi().bindJpushId(access_token, params)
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

    public interface BindJpushCallBack{
        void onNext(ResponseEntity<String> response);
        void onError(Throwable throwable);
    }
}
