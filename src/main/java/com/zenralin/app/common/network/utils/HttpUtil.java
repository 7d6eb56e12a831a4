/*
 * Makes sure a valid token exists before a caller's network work runs. judgeToken handles a
 * logged-in user and judgeGuestToken handles a guest. Each first checks connectivity, at most once
 * per timeout window. It then calls the listener's success() at once, or requests a new token and
 * calls success() when the token arrives. The listener and the optional caller subscriptions reach
 * the token requests through static fields, which the requests copy before they return. A failed
 * token request is repeated through retryOrGiveUp when its message counts as retryable; other
 * failures clear the user and open the login screen.
 */
package com.zenralin.app.common.network.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.RxUtil;
import com.zenralin.app.common.network2.RetrofitHelper;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * HTTP请求公用类
 */
public class HttpUtil {
    /**
     * The judge calls store the listener here; each token request keeps the listener that was
     * current when it started and reports to that one.
     */
    private static CallBackListener mListener;
    /** The caller's subscriptions while a two-argument judge call runs; null means the application's. */
    private static CompositeSubscription mSubscriptions;
    /** Retries of the current token request, up to 3. */
    private static int retries;

    static String tag = HttpUtil.class.getSimpleName();
    private static UserInfo mCurrentUser;

    /**
     * Minimum gap in milliseconds between connectivity checks: 2,000,000 ms is 2,000 s, about 33
     * minutes, measured from the stored isNetworkConnected_time.
     */
    private static long timeLength = 2000000;

    public interface CallBackListener {
        void success();

    }

    /**
     * 判断当前用户是否登录，如果登录则在需要时刷新TOKEN，并继续操作
     */
    public static void judgeToken(HttpUtil.CallBackListener listener) {
        mListener = listener;
        mCurrentUser = CurrentUserManager.getCurrentUser();

        // Connectivity is checked only when no check time is stored or the last one is at least
        // timeLength old. For example, stored 1,000,000 and now 2,500,000 gives 1,500,000, which
        // is below 2,000,000, so the check is skipped.
        if (MyApplication.sDataKeeper.get("isNetworkConnected_time") == null ||
                System.currentTimeMillis() - MyApplication.sDataKeeper.get("isNetworkConnected_time", 0L) >= timeLength) {
            if (!SystemUtils.isNetworkConnected()) {
                MyAddressId.netIsOk = false;
                // Without a connection the listener is never called, so the caller's work does not
                // run.
                return;
            } else {
                MyAddressId.netIsOk = true;
                // The time is saved only after a check that finds a connection, so a failed check
                // is repeated on the next call.
                MyApplication.sDataKeeper.put("isNetworkConnected_time", System.currentTimeMillis());

            }
        }

        try {
            // When no user is logged in nothing happens and the listener is not called.
            if (UserInfo.isLogined()) {//有用户登录的状态
                // Both expiry fields hold absolute times in seconds, so they are compared with the
                // current milliseconds divided by 1000. For example, at now 1000 s with refresh
                // expiry 5000 and access expiry 900, the refresh token is still valid but the
                // access token has expired, so a new token is requested.
                if (mCurrentUser.getRefresh_expires_in() > System.currentTimeMillis() / 1000) {//当前时间小于过期时间,如果大于就是过期了，退出登录，跳转到LoginActivity
                    if (mCurrentUser.getExpires_in() < System.currentTimeMillis() / 1000) {//当前时间大于token过期时间
                        getToken();
                    } else {
                        // A valid access token reports success synchronously, before judgeToken
                        // returns; the refresh path reports later, when the response arrives.
                        listener.success();
                    }
                } else {
                    Log.e(tag, "judgeToken--过期--当前时间大于过期时间");
                    // An expired refresh token clears the stored user and sends the app to the
                    // login screen; the listener is not called.
                    CurrentUserManager.clearCurrentUser();
                    Intent i = new Intent(MyApplication.sContext, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    i.putExtras(bundle);
                    // NEW_TASK lets an activity start from a context that is not an activity, and
                    // CLEAR_TOP removes activities above an existing login screen.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.sContext.startActivity(i);
                }
            }
        } catch (ClassCastException e) {
            // A bad cast or a missing value in the stored user data ends the call here without
            // notifying the listener.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * judgeToken / judgeGuestToken that add the token request to the caller's subscriptions, so it
     * ends with the caller's screen.
     */
    public static void judgeToken(CompositeSubscription subscriptions, HttpUtil.CallBackListener listener) {
        // The field is set only for the synchronous part of the call. getToken copies it into a
        // local before returning, so clearing it afterwards leaves the running request attached to
        // these subscriptions.
        mSubscriptions = subscriptions;
        judgeToken(listener);
        mSubscriptions = null;
    }

    public static void judgeGuestToken(CompositeSubscription subscriptions, HttpUtil.CallBackListener listener) {
        mSubscriptions = subscriptions;
        judgeGuestToken(listener);
        mSubscriptions = null;
    }

    /**
     * 检查游客token，如果过期或没有游客Token重新获取游客token
     * 游客无刷新Token，过期需从新申请Token
     *
     * @param listener 回调方法
     */
    public static void judgeGuestToken(HttpUtil.CallBackListener listener) {
        mListener = listener;
        if (MyApplication.sDataKeeper.get("isNetworkConnected_time") == null ||
                System.currentTimeMillis() - MyApplication.sDataKeeper.get("isNetworkConnected_time", 0L) >= timeLength) {
            if (!SystemUtils.isNetworkConnected()) {
                MyAddressId.netIsOk = false;
                return;
            } else {
                MyAddressId.netIsOk = true;
                MyApplication.sDataKeeper.put("isNetworkConnected_time", System.currentTimeMillis());
            }
        }
        try {
            //游客无刷新Token ，过期需从新申请Token
            if (MyApplication.sDataKeeper.get("guest_end_time", 0L) - System.currentTimeMillis() / 1000 <= 0) {//游客token过期
                getGuestToken();
            } else {
                listener.success();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private static void getToken() {
        // The shared listener and subscriptions are copied now, because later judge calls
        // overwrite the static fields before this request completes.
        final CallBackListener listener = mListener;
        final CompositeSubscription subscriptions = mSubscriptions;
        RequestParam params = ParamBuilder.buildParam();
        params.append("refresh_token", mCurrentUser.getRefresh_access_token());
        Subscription rxSubscription = RetrofitHelper.getRequestApi().getToken(params.toHashMap())
                .compose(RxUtil.<ResponseEntity<UserInfo>>rxSchedulerHelper())
                .compose(RxUtil.<UserInfo>handleResult()).subscribe(new Action1<ResponseEntity<UserInfo>>() {
                    @Override
                    public void call(ResponseEntity<UserInfo> response) {
                        mCurrentUser.setAccess_token(response.getData().getAccess_token());
                        // The response's expires_in is a lifetime in seconds, turned here into an
                        // absolute expiry. For example, now 1,000 s plus 7,200 gives 8,200, which
                        // judgeToken later compares with the clock.
                        mCurrentUser.setExpires_in((System.currentTimeMillis() / 1000) + response.getData().getExpires_in());
                        CurrentUserManager.setCurrentUser(mCurrentUser);
                        MyAddressId.netIsOk = true;
                        // A success resets the counter, so the next failing request gets its full
                        // three repeats.
                        retries = 0;
                        listener.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A retryable message repeats the request at once, up to 3 times while the
                        // network is connected; any other error logs the user out.
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {//容错
                            retryOrGiveUp(false, listener, subscriptions);
                        } else {
                            CurrentUserManager.clearCurrentUser();
                            Intent i = new Intent(MyApplication.sContext, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            i.putExtras(bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.sContext.startActivity(i);
                        }
                    }
                });
        (subscriptions != null ? subscriptions : MyApplication.mCompositeSubscription).add(rxSubscription);

    }


    /**
     * Repeats the failed token request (the guest one when guest is true) for the same listener
     * and subscriptions, up to 3 times while the network is connected; after that it gives up
     * and marks the network as failing.
     */
    private static void retryOrGiveUp(boolean guest, CallBackListener listener, CompositeSubscription subscriptions) {
        // The post-increment lets counter values 0, 1 and 2 through, giving three repeats. When
        // the network is disconnected, the && skips the increment and the code gives up at once.
        // User and guest requests share the one counter.
        if (SystemUtils.isNetworkConnected() && retries++ < 3) {
            // getToken and getGuestToken read the static fields, so the failed request's listener
            // and subscriptions are put back before repeating it.
            mListener = listener;
            mSubscriptions = subscriptions;
            if (guest) {
                getGuestToken();
            } else {
                getToken();
            }
            mSubscriptions = null;
        } else {
            // Giving up resets the counter for the next request and marks the network as failing;
            // the listener is not called.
            retries = 0;
            MyAddressId.netIsOk = false;
        }
    }

    private static void getGuestToken() {
        final CallBackListener listener = mListener;
        final CompositeSubscription subscriptions = mSubscriptions;
        RequestParam param = ParamBuilder.buildParam();
        // Sends the stored jpush_id, or an empty string when none is stored.
        param.append("jpush_id", MyApplication.sDataKeeper.get("jpush_id", ""));
        Subscription rxSubscription1 = RetrofitHelper.getRequestApi().getGuestToken(param.toHashMap())
                .compose(RxUtil.<ResponseEntity<UserInfo>>rxSchedulerHelper())
                .compose(RxUtil.<UserInfo>handleResult())
                .subscribe(new Action1<ResponseEntity<UserInfo>>() {
                    @Override
                    public void call(ResponseEntity<UserInfo> response) {
                        MyApplication.sDataKeeper.put("guest_token", response.getData().getAccess_token());
                        // Stores the guest expiry as absolute seconds, which judgeGuestToken reads
                        // back to decide whether to fetch again.
                        MyApplication.sDataKeeper.put("guest_end_time", System.currentTimeMillis() / 1000 + response.getData().getExpires_in());
                        MyAddressId.netIsOk = true;

                        retries = 0;
                        listener.success();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {//容错，不放过任何一个可能丢失的请求
                            retryOrGiveUp(true, listener, subscriptions);
                        } else {
                            // A non-retryable guest failure also clears the current user and opens
                            // the login screen.
                            CurrentUserManager.clearCurrentUser();
                            Intent i = new Intent(MyApplication.sContext, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            i.putExtras(bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.sContext.startActivity(i);
                        }

                    }
                });
        (subscriptions != null ? subscriptions : MyApplication.mCompositeSubscription).add(rxSubscription1);
    }
}
