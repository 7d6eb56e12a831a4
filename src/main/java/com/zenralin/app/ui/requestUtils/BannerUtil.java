/*
 * Requests banners through the shopping API's getBanner call with a token and a key as soon as it
 * is constructed, and passes the outcome to the caller: a ResponseEntity holding a list of
 * ScBannerBean goes to onNext, and a failure goes to onError.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.shop.ScBannerBean;

import java.util.List;

public class BannerUtil {
    private String access_token;
    private String key;
    private BannerCallBack callBack;

    public BannerUtil(String access_token, String key, BannerCallBack callBack) {
        this.access_token = access_token;
        this.key = key;
        this.callBack = callBack;
        // Runs the request from the constructor, so creating a BannerUtil is enough to start it;
        // each instance sends one request.
        getBanners();
    }

    private void getBanners() {
        RetrofitClient.getShoppingApi().getBanner(access_token, key)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<ScBannerBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ScBannerBean>> response) {
                        callBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                });
    }

    public interface BannerCallBack{
        void onNext(ResponseEntity<List<ScBannerBean>> response);
        void onError(Throwable throwable);
    }
}
