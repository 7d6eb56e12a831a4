package com.zenralin.app.entities;

/**
 * A system message. status is 1 while unread and set to 2 once read. action 2 is about a
 * withdrawal, which withdraw then describes, and 3 leads to the coins page. created_at is in
 * seconds, kept as text.
 */
public class SystemMessage {
    private int id;
    private String content;
    private String created_at;
    private int status;
    private int action;
    private WithdrawRecordBean withdraw;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAction() {
        return action;
    }

    public WithdrawRecordBean getWithdraw() {
        return withdraw;
    }
}
