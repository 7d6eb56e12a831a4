/*
 * Single-method callback that receives a Boolean about a network connection change.
 */
package com.zenralin.app.receiver;

/**
 * 说明：网络状态回调
 */
public interface NetworkConnectChangedCall {
    void setNetworkConnectChanged(Boolean connectChanged);
}
