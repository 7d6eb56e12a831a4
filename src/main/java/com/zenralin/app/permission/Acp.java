package com.zenralin.app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. When all are already granted the listener hears onGranted at once;
 * otherwise AcpActivity asks the user, and the listener hears onGranted, or onDenied with the
 * refused ones. One request is handled at a time: a new one replaces a pending one.
 */
public class Acp {
    private static Acp mInstance;
    private final Context mContext;
    private AcpListener mListener;
    private List<String> mPending;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        // One per application (a test JVM starts several).
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new Acp(context);
        }
        return mInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        mListener = listener;
        mPending = missing;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Called by AcpActivity once the user has answered. The asked permissions are checked again,
     * so a prompt closed without an answer counts as refused.
     */
    void onRequestPermissionsResult() {
        AcpListener listener = mListener;
        List<String> pending = mPending;
        mListener = null;
        mPending = null;
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : pending) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
