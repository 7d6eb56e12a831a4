package com.zenralin.app.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that registered as IListener, once each.
 */
public class ListenerManager {
    private static ListenerManager instance;
    private final List<IListener> iListenerList = new ArrayList<>();

    private ListenerManager() {
    }

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListtener(IListener iListener) {
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }
}
