/*
 * Posts the RemindDeliverGoods call to the shopping API with a token and parameter map once, at
 * construction, and passes the string response or the error to RemindCallBack. The fields are
 * package-private and keep the caller's references; toRemind reads them, composes the call with
 * the RxSchedulers transformer and subscribes an observer that forwards each outcome.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

/**
 * :提醒发货
 */
public class RemindDeliverGoodsUtil {
    String access_token;
    Map<String,String> params;
    RemindCallBack callBack;

    public RemindDeliverGoodsUtil(String access_token, Map<String, String> params, RemindCallBack callBack) {
        this.access_token = access_token;
        this.params = params;
        this.callBack = callBack;
        // Invoked only here, so each instance triggers a single RemindDeliverGoods call.
        toRemind();
    }

    private void toRemind(){
        RetrofitClient.getShoppingApi()
                .RemindDeliverGoods(access_token,params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onError(e);
                    }
                });
    }

    public interface RemindCallBack{
        void onNext(ResponseEntity<String> response);
        void onError(Throwable e);
    }
}
