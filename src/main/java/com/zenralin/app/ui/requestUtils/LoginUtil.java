/*
 * Fires a login request as soon as an instance is built and reports the result through a
 * caller-supplied callback. The constructor stores its arguments, then calls toLogIn, which sends
 * the parameter map to the login API's login method, applies the RxSchedulers transformer and
 * subscribes an observer that forwards success to onNext and failure to onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.user.UserInfo;

import java.util.Map;

public class LoginUtil{
    String platform;
    Map<String,String> params;
    LoginCallBack callBack;

    public LoginUtil(String platform, Map<String, String> params, LoginCallBack callBack) {
        this.platform = platform;
        this.params = params;
        this.callBack = callBack;
        // Called last so the callback field is already set when the observer runs; a null callback
        // makes either handler throw NullPointerException.
        toLogIn();
    }
    private void toLogIn(){
        RetrofitClient.getLoginApi()
                .login(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<UserInfo>() {
                    @Override
                    public void onSuccess(ResponseEntity<UserInfo> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onError(e);
                    }
                });
    }

    public interface LoginCallBack{
        void onNext(ResponseEntity<UserInfo> response);
        void onError(Throwable e);
    }
}
