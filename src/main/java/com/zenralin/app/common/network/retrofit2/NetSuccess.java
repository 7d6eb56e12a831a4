/*
 * Inspects an Activity's state, returning early when it is null, finishing or already destroyed.
 */
package com.zenralin.app.common.network.retrofit2;

import android.app.Activity;

public class NetSuccess {
    /**
     * 解决Acitivity已经被销毁
     */
    public void isFinish(Activity mContext) {
        if (null == mContext || mContext.isFinishing()) {
            return;
        }
        boolean isDestroyed = mContext.isDestroyed();
        if (isDestroyed) {
            return;
        }
    }

}
