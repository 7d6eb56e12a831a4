/*
 * Event object carrying one int status, set at construction and read with getStatus.
 */
package com.zenralin.app.event;

public class LiveEvent {
    int status;

    public LiveEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
