/*
 * Base RxJava 2 observer for ResponseEntity streams. It registers each subscription in the
 * application's disposables collection and routes a succ status to onSuccess and anything else to
 * onFail.
 */
package com.zenralin.app.common.network.retrofit2;

import android.util.Log;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 封装一层，简化Observer，当返回错误时，统一进行错误信息提示
 */
public abstract class ResponseObserve<T> implements Observer<ResponseEntity<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        MyApplication.disposables.add(d);
    }

    public abstract void onSuccess(ResponseEntity<T> response);

    public abstract void onFail(Throwable throwable);

    @Override
    public void onNext(ResponseEntity<T> value) {
        Log.e("相应状态",String.valueOf(value.getStatus()));
        Log.e("相应状态",value.toString());
        if ("succ".equals(value.getStatus())) {
            onSuccess(value);
        } else {
            // A non-succ entity arrives through onNext, not onError, so it is wrapped to reach the
            // same onFail path.
            onFail(new Exception(value.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // An HTTP 401 only shows a re-login toast; onFail is not called, so subclasses get no
        // failure callback then.
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            ToastUtil.show(MyApplication.sContext,"访问凭证失效,请重新登录");
        } else {
            onFail(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
