/*
 * Checks a phone number with the login API's checkPhone call as soon as it is constructed: the
 * account string is put into a RequestParam under the key cellphone, turned into a map and sent,
 * and the outcome is passed to the caller's onNext or onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.requeatParam.RequestParam;

public class CheckPhoneUtil {
    private String platform;
    private String account;
    private CheckPhoneCallBack callBack;

    public CheckPhoneUtil(String platform, String account, CheckPhoneCallBack callBack) {
        this.platform = platform;
        this.account = account;
        this.callBack = callBack;
        // Runs once per instance, right after the fields are set.
        toCheck();
    }

    private void toCheck() {
        // A fresh RequestParam is built for each call, so the request map holds only the cellphone
        // entry built from account.
        RequestParam params = new RequestParam();
        params.append("cellphone", account);
        RetrofitClient.getLoginApi().checkPhone(params.toHashMap())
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

    public interface CheckPhoneCallBack {
        void onNext(ResponseEntity<String> response);

        void onError(Throwable throwable);
    }
}
