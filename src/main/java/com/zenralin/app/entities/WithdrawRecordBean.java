package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * A withdrawal of coins to a bank card. status is "1" to "6" ("5" is done). total_amount may come
 * negative; the screens show its absolute value. created_at is in seconds, kept as text.
 * Serializable because it is passed to WithdrawSuccessActivity as an extra.
 */
public class WithdrawRecordBean implements Serializable {
    private int id;
    private String status;
    private double total_amount;
    private String bank_name;
    private String account_no;
    private String account_name;
    private String created_at;
    private Bank bank;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Bank getBank() {
        return bank;
    }
}
