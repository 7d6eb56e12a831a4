/*
 * Posts an addIntoCollection call on the shopping API with the given token and parameter map as
 * soon as it is constructed, then relays the result to the caller's callback: success goes to
 * onNext as the full ResponseEntity, and failure goes to onError as the Throwable.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;

import java.util.Map;

public class AddIntoCollecUtil {
    private String access_token;
    private Map<String, String> params;
    private AddCollectCallBack callBack;

    public AddIntoCollecUtil(String access_token, Map<String, String> params, AddCollectCallBack callBack) {
        this.access_token = access_token;
        this.params = params;
        this.callBack = callBack;
        // The request fires here, after all three fields are set, since addCollections() reads
        // them; callBack must not be null, or delivering a result throws.
        addCollections();
    }

    private void addCollections() {
        RetrofitClient.getShoppingApi().addIntoCollection(access_token, params)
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

    public interface AddCollectCallBack{
        void onNext(ResponseEntity<String> response);
        void onError(Throwable throwable);
    }
}
