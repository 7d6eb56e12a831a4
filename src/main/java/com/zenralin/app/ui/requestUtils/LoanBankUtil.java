/*
 * Requests the list of LoanBankBean from the shopping API's getLoanBank call, which takes only a
 * token, as soon as it is constructed, and forwards the ResponseEntity to the caller's onNext or
 * the Throwable to onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.LoanBankBean;

import java.util.List;

public class LoanBankUtil {
    private String access_token;
    private LoanBankCallBack callBack;

    public LoanBankUtil(String access_token, LoanBankCallBack callBack) {
        this.access_token = access_token;
        this.callBack = callBack;
        // Called after both fields are set because toLoanBank() reads them; each instance sends
        // one request.
        toLoanBank();
    }

    private void toLoanBank() {
        RetrofitClient.getShoppingApi().getLoanBank(access_token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<LoanBankBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<LoanBankBean>> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    /**
     * Implemented by the caller to receive the outcome of that request.
     */
    public interface LoanBankCallBack{
        void onNext(ResponseEntity<List<LoanBankBean>> response);
        void onError(Throwable throwable);
    }
}
