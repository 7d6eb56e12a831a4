// Stand-in for the Hiido statistics uid source (com.yy.hiidostatis.api.OnStatisListener).
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
