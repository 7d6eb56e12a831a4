package com.zenralin.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 说明：网络状态监听
 * On every connectivity or Wi-Fi broadcast it tells the callback whether the device now has a
 * network connection.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private final NetworkConnectChangedCall mCall;

    public NetworkConnectChangedReceiver(NetworkConnectChangedCall call) {
        mCall = call;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        mCall.setNetworkConnectChanged(info != null && info.isConnected());
    }
}
