package com.zenralin.app.netease.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏监听
 * Tells its observers when the screen turns on or off. The system broadcasts are received only
 * while at least one observer is registered.
 */
public class NEScreenStateObserver {

    public enum ScreenStateEnum {
        SCREEN_ON,
        SCREEN_OFF
    }

    private final Context mContext;
    private final List<Observer<ScreenStateEnum>> mObservers = new ArrayList<>();
    private BroadcastReceiver mScreenReceiver;

    public NEScreenStateObserver(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * register true adds the observer, false removes it.
     */
    public void observeScreenStateObserver(Observer<ScreenStateEnum> observer, boolean register) {
        ObserverUtils.registerObservers(mObservers, observer, register);
        if (!mObservers.isEmpty() && mScreenReceiver == null) {
            mScreenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                        ObserverUtils.notifyObservers(mObservers, ScreenStateEnum.SCREEN_ON);
                    } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        ObserverUtils.notifyObservers(mObservers, ScreenStateEnum.SCREEN_OFF);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            mContext.registerReceiver(mScreenReceiver, filter);
        } else if (mObservers.isEmpty() && mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
    }
}
