// Stand-in for the NetEase IM SDK subscribed event (com.netease.nimlib.sdk.event.model.Event).
package com.netease.nimlib.sdk.event.model;

public interface Event {
    int getEventType();

    String getPublisherAccount();

    long getPublishTime();
}
