package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * The user's bank card. It is stored in ACache and passed as a Serializable extra. auth may be
 * null, which the screens treat like a card still to be submitted.
 */
public class BankCard implements Serializable {
    private int id;
    private String account;
    private AuthBean auth;
    private Bank bank;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public Bank getBank() {
        return bank;
    }

    /**
     * The review state of the card: status is "NONE" while pending, then "pass", "reject" or
     * "resubmit". msg holds the reason given with a rejection.
     */
    public static class AuthBean implements Serializable {
        private String status;
        private String msg;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
