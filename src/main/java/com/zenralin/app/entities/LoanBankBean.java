package com.zenralin.app.entities;

/**
 * A bank that gives car loans.
 */
public class LoanBankBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
