/*
 * Provides two reusable RxJava 1 transformers for request chains. One moves subscription onto the
 * io scheduler and delivery onto the Android main thread. The other turns any ResponseEntity whose
 * status is not succ into an error carrying its msg.
 */
package com.zenralin.app.common.network.retrofit;

import com.zenralin.app.common.network.bean.ResponseEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 在io线程请求，在主线程处理结果
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn sets where the upstream request runs, while observeOn only moves
                // downstream operators and subscribers, so results reach the UI thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * status 不是 "succ" 时以 msg 为信息转为错误
     */
    public static <T> Observable.Transformer<ResponseEntity<T>, ResponseEntity<T>> handleResult() {
        return new Observable.Transformer<ResponseEntity<T>, ResponseEntity<T>>() {
            @Override
            public Observable<ResponseEntity<T>> call(Observable<ResponseEntity<T>> observable) {
                return observable.flatMap(new Func1<ResponseEntity<T>, Observable<ResponseEntity<T>>>() {
                    @Override
                    public Observable<ResponseEntity<T>> call(ResponseEntity<T> entity) {
                        // Putting the literal first makes a null status count as failure instead
                        // of throwing.
                        if ("succ".equals(entity.getStatus())) {
                            return Observable.just(entity);
                        }
                        return Observable.error(new Exception(entity.getMsg()));
                    }
                });
            }
        };
    }
}
