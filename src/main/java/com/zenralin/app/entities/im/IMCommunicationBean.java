package com.zenralin.app.entities.im;

/**
 * The id the user chats under in a live room.
 */
public class IMCommunicationBean {
    private int id;

    public int getId() {
        return id;
    }
}
