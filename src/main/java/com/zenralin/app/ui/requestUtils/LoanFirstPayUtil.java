/*
 * Calls the shopping API's getFirstPayRate with a token and an account string as soon as it is
 * constructed, and hands the caller a ResponseEntity wrapping an int array through onNext, or the
 * failure through onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

public class LoanFirstPayUtil {
    private String access_token;
    private String account;
    private FirstPayCallBack callBack;

    public LoanFirstPayUtil(String access_token,String account, FirstPayCallBack callBack) {
        this.access_token = access_token;
        this.account = account;
        this.callBack=callBack;
        // Starts the request after the fields are set; each instance sends one request.
        toFirstPayRate();
    }

    private void toFirstPayRate() {
        RetrofitClient.getShoppingApi().getFirstPayRate(access_token,account)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<int[]>() {
                    @Override
                    public void onSuccess(ResponseEntity<int[]> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }



    public interface FirstPayCallBack{
        /**
         * The int array arrives as the server sent it; its length and contents are not checked
         * here.
         */
        void onNext(ResponseEntity<int[]> response);
        void onError(Throwable throwable);
    }
}
