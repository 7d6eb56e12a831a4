package com.zenralin.app.common.utils;

/**
 * A screen that ListenerManager notifies.
 */
public interface IListener {
    void notifyAllActivity(String type, String data);
}
