/*
 * Sends a registration request with the given parameter map when an instance is constructed and
 * reports a RegisteBean response or an error to RegisterCallBack. toRegiste calls the login API's
 * register method with params only, applies the RxSchedulers transformer and subscribes an
 * observer whose success and failure handlers forward to the callback.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.login.RegisteBean;

import java.util.Map;

public class RegisterUtil {
    String platform;
    Map<String,String> params;
    RegisterCallBack callBack;

    public RegisterUtil(String platform, Map<String, String> params, RegisterCallBack callBack) {
        this.platform = platform;
        this.params = params;
        this.callBack = callBack;
        // Must stay after the assignments: the observer handlers dereference callBack, so a null
        // callback throws NullPointerException when a result or error arrives.
        toRegiste();
    }

    private void toRegiste(){
        RetrofitClient.getLoginApi()
                .register(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<RegisteBean>() {

                    @Override
                    public void onSuccess(ResponseEntity<RegisteBean> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onError(e);
                    }
                });
    }

    public interface RegisterCallBack{
        void onNext(ResponseEntity<RegisteBean> response);
        void onError(Throwable e);
    }
}
