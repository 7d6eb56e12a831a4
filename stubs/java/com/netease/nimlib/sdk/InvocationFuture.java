// Stand-in for the NetEase IM SDK pending request (com.netease.nimlib.sdk.InvocationFuture).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    /** The callback hears the answer on the main thread. */
    void setCallback(RequestCallback<T> callback);
}
