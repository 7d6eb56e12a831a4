/*
 * Asks the shopping API's checkCollectionStatus about one item, identified by a numeric id and a
 * type string, as soon as it is constructed, and passes the ResponseEntity of CollectionBean to
 * the caller's onNext or the failure to onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.shop.CollectionBean;

public class CheckCollectStatusUtil {
    private String access_token;
    private int id;
    private String type;
    private CheckCollectCallBack callBack;

    public CheckCollectStatusUtil(String access_token, int id, String type, CheckCollectCallBack callBack) {
        this.access_token = access_token;
        this.id = id;
        this.type = type;
        this.callBack = callBack;
        // Starts the query immediately with the fields just set; the answer arrives later through
        // callBack, not as a return value.
        checkCollect();
    }

    private void checkCollect() {
        RetrofitClient.getShoppingApi().checkCollectionStatus(access_token, id, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<CollectionBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<CollectionBean> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    /**
     * onNext gets the CollectionBean still wrapped in its ResponseEntity, unchanged.
     */
    public interface CheckCollectCallBack {
        void onNext(ResponseEntity<CollectionBean> response);

        void onError(Throwable throwable);
    }
}
