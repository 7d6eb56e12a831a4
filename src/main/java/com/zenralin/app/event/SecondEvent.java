/*
 * Carries either a message string or an int. The constructor used sets one of them and leaves the
 * other as null or 0.
 */
package com.zenralin.app.event;

public class SecondEvent {
    private String mMsg;
    private int number ;


    public SecondEvent(String msg) {
        mMsg = msg;
    }

    public SecondEvent(int i) {
        this.number=i;
    }

    public String getMsg() {
        return mMsg;
    }
    public int getint() {
        return number;
    }
}
