/*
 * Requests the condition-price list for one car id with an access token and passes the wrapped
 * list to a callback. Construction is the only trigger: the constructor saves the token, car id
 * and callback, then calls getData, which composes the shopping API's getMustCost call with the
 * RxSchedulers transformer and subscribes an observer that relays each outcome to the callback.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.ConditionPriceBean;

import java.util.List;

public class MustCostUtil {
    private String access_token;
    private int car_id;
    private MustCostCallBack callBack;

    public MustCostUtil(String access_token, int car_id, MustCostCallBack callBack) {
        this.access_token = access_token;
        this.car_id = car_id;
        this.callBack = callBack;
        // Runs after the assignments because the observer reads callBack; getData is private and
        // called only here, so each instance calls getMustCost exactly once.
        getData();
    }

    private void getData(){
        RetrofitClient.getShoppingApi()
                .getMustCost(access_token,car_id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<ConditionPriceBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ConditionPriceBean>> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onError(e);
                    }
                });
    }
    public interface MustCostCallBack{
        void onNext(ResponseEntity<List<ConditionPriceBean>> response);
        void onError(Throwable e);
    }
}
