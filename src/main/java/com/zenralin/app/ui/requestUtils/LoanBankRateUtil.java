/*
 * Requests a list of LoanBankRate from the shopping API's getLoanBankRate call for a token and an
 * amount as soon as it is constructed, and passes the ResponseEntity to the caller's onNext or the
 * failure to onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.LoanBankRate;

import java.util.List;

public class LoanBankRateUtil {
    private String access_token;
    /**
     * Kept as a String and sent as given, so any formatting of the amount is up to the caller.
     */
    private String amount;
    private LoanBankRateCallBack callBack;

    public LoanBankRateUtil(String access_token, String amount, LoanBankRateCallBack callBack) {
        this.access_token = access_token;
        this.amount = amount;
        this.callBack = callBack;
        // The request starts here, once per instance.
        toLoanBankRate();
    }

    private void toLoanBankRate() {
        RetrofitClient.getShoppingApi().getLoanBankRate(access_token, amount)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<LoanBankRate>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<LoanBankRate>> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    /**
     * onNext receives the list still wrapped in its ResponseEntity.
     */
    public interface LoanBankRateCallBack{
        void onNext(ResponseEntity<List<LoanBankRate>> response);
        void onError(Throwable throwable);
    }
}
