// Stand-in for the NetEase live player (com.netease.neliveplayer.sdk.NELivePlayer): a parameter type.
package com.netease.neliveplayer.sdk;

public interface NELivePlayer {
}
