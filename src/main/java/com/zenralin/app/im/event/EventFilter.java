/*
 * Keeps, per event type and publisher account, the latest publish time it has accepted, and drops
 * incoming events published earlier than that. One instance is shared through getInstance, so the
 * map spans every call for the life of the process.
 */
package com.zenralin.app.im.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 用于过滤是事件的更新时间小于事件的当前事件，保证不会显示脏数据
 */

public class EventFilter {
    /**
     * Last accepted publish time for each type and account pair, updated only when an event passes
     * the filter.
     */
    private Map<KeyModel, Long> timeFilter = new HashMap<KeyModel, Long>();

    /**
     * The holder class creates the instance once, when getInstance first touches it.
     */
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    private EventFilter() {

    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * Returns null for a null or empty list, not an empty list. An equal time counts as new: with
     * 100 stored, an event at 90 is dropped and one at 100 is kept. Events in the same list are
     * checked against times stored earlier in that list.
     */
    public List<Event> filterOlderEvent(List<Event> events) {
        List<Event> ret = null;
        if (events != null && !events.isEmpty()) {
            ret = new ArrayList<>();
            for (Event event : events) {
                KeyModel key = new KeyModel(event.getEventType(),
                        event.getPublisherAccount());
                long eventTime = event.getPublishTime();
                boolean isNewEvent = true;
                if (timeFilter.containsKey(key)) {
                    long lastEventTime = timeFilter.get(key);
                    isNewEvent = eventTime < lastEventTime ? false : true;
                }
                if (isNewEvent) {
                    timeFilter.put(key, eventTime);
                    ret.add(event);
                }
            }
        }
        return ret;
    }

    /**
     * Map key that is equal only when both type and account match.
     */
    private static class KeyModel {
        private int eventType;
        private String id = "";

        public KeyModel(int type, String id) {
            this.eventType = type;
            this.id = id;
        }

        @Override
        public int hashCode() {
            // Folds the id hash into the type, so keys that are equal by equals always get the
            // same hash; a null id hashes to the type alone.
            return id == null ? eventType : eventType + id.hashCode() * 32;
        }

        @Override
        public boolean equals(Object o) {
            boolean ret = false;
            if (o != null && o instanceof KeyModel) {
                KeyModel m = (KeyModel) o;
                ret = eventType == m.eventType;
                // A null id matches only another null id.
                if (ret && id != null) {
                    ret = id.equals(m.id);
                } else if (ret) {
                    ret = id == m.id;
                }
            }
            return ret;
        }
    }

}
