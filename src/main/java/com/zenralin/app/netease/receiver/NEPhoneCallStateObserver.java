package com.zenralin.app.netease.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zenralin.app.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话状态监听
 * Passes phone call state changes to its observers as TelephonyManager values: CALL_STATE_IDLE (0,
 * no call or the call ended), CALL_STATE_RINGING (1) and CALL_STATE_OFFHOOK (2). The system is
 * listened to only while at least one observer is registered. Register on the main thread.
 */
public class NEPhoneCallStateObserver {
    private static NEPhoneCallStateObserver instance;

    private final List<Observer<Integer>> localPhoneObservers = new ArrayList<>();
    private PhoneStateListener phoneStateListener;

    private NEPhoneCallStateObserver() {
    }

    public static synchronized NEPhoneCallStateObserver getInstance() {
        if (instance == null) {
            instance = new NEPhoneCallStateObserver();
        }
        return instance;
    }

    /**
     * register true adds the observer, false removes it.
     */
    public void observeLocalPhoneObserver(Observer<Integer> observer, boolean register) {
        ObserverUtils.registerObservers(localPhoneObservers, observer, register);
        TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        if (!localPhoneObservers.isEmpty() && phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    ObserverUtils.notifyObservers(localPhoneObservers, state);
                }
            };
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } else if (localPhoneObservers.isEmpty() && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }
}
