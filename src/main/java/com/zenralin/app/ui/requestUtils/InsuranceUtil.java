/*
 * Fetches a list of ConditionPriceBean from the shopping API's getInsurance call, once from the
 * constructor and again on each call to getInsurance(), and relays the outcome to the caller's
 * onNext or onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.ConditionPriceBean;

import java.util.List;

public class InsuranceUtil {
    private String access_token;
    private InsuranceCallBack callBack;

    public InsuranceUtil(String access_token, InsuranceCallBack callBack) {
        this.access_token = access_token;
        this.callBack = callBack;
        getInsurance();
    }

    /**
     * The token sent is the guest_token entry read from MyApplication.sDataKeeper at the moment of
     * each call, so a later call picks up a changed value; because the method is public, it can be
     * called again to refresh the list.
     */
    public void getInsurance() {
        RetrofitClient.getShoppingApi().getInsurance(
                MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<ConditionPriceBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ConditionPriceBean>> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    public interface InsuranceCallBack {
        void onNext(ResponseEntity<List<ConditionPriceBean>> response);

        void onError(Throwable throwable);
    }
}
