/*
 * Fetches insurance details for one insurance_id through the shopping API's getInsuranceDetails
 * call, first from the constructor and again each time toGetInsuranceDetails() is called, and
 * passes the ResponseEntity with a list of InsuranceBean to the caller's onNext or the failure to
 * onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.InsuranceBean;

import java.util.List;

public class InsuranceDetailsUtil {
    private int insurance_id;
    private String access_token;
    private InsuranceDetailsCallBack callBack;

    public InsuranceDetailsUtil(int insurance_id, String access_token, InsuranceDetailsCallBack callBack) {
        this.insurance_id = insurance_id;
        this.access_token = access_token;
        this.callBack = callBack;
        toGetInsuranceDetails();
    }

    /**
     * Public, so it can resend the same query with the stored id and token; each call subscribes a
     * new request, and each request reports separately to the same callBack.
     */
    public void toGetInsuranceDetails() {
        RetrofitClient.getShoppingApi().getInsuranceDetails(insurance_id, access_token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<InsuranceBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<InsuranceBean>> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    public interface InsuranceDetailsCallBack {
        void onNext(ResponseEntity<List<InsuranceBean>> response);

        void onError(Throwable throwable);
    }
}
