// Stand-in for the NetEase IM SDK response codes (com.netease.nimlib.sdk.ResponseCode).
package com.netease.nimlib.sdk;

public class ResponseCode {
    /** The request got no answer in time. */
    public static final int RES_ETIMEOUT = 408;
    /** The account or token was refused. */
    public static final int RES_EUNAUTHORIZED = 302;
}
