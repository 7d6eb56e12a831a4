/*
 * Starts the payOrderByWechat shopping API call as soon as it is constructed, sending the token
 * and parameter map, and hands the WxBean response or the error to WechatPayCallBack. payByWeChat
 * composes the call with the RxSchedulers transformer and subscribes an observer; its success
 * handler passes the whole ResponseEntity, not just the bean, and its failure handler passes the
 * Throwable.
 */
package com.zenralin.app.ui.requestUtils;

import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.shop.WxBean;

import java.util.Map;

public class WechatPayUtil{
    String access_token;
    Map<String,String> params;
    WechatPayCallBack wechatPayCallBack;

    public WechatPayUtil(String access_token, Map<String, String> params, WechatPayCallBack wechatPayCallBack) {
        this.access_token = access_token;
        this.params = params;
        this.wechatPayCallBack = wechatPayCallBack;
        // Runs after wechatPayCallBack is set, because both observer handlers call it.
        payByWeChat();
    }

    private void payByWeChat(){
        RetrofitClient.getShoppingApi()
                .payOrderByWechat(access_token,params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<WxBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<WxBean> response) {
                        wechatPayCallBack.onNext(response);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        wechatPayCallBack.onError(e);
                    }
                });
    }

    public interface WechatPayCallBack{
        void onNext(ResponseEntity<WxBean> response);
        void onError(Throwable e);
    }
}
