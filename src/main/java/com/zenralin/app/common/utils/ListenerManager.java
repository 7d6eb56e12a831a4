package com.zenralin.app.common.utils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the screens that registered as IListener, once each. They are held weakly, so a screen
 * that has been closed can still be collected.
 */
public class ListenerManager {
    private static ListenerManager instance;
    private final Set<IListener> iListenerList = Collections.newSetFromMap(new WeakHashMap<IListener, Boolean>());

    private ListenerManager() {
    }

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListtener(IListener iListener) {
        iListenerList.add(iListener);
    }
}
