package com.zenralin.app.entities;

/**
 * A loan term in years with its yearly interest rate, as a fraction (0.05 for 5 %).
 */
public class LoanBankRate {
    private int year;
    private double interest_rate;

    public int getYear() {
        return year;
    }

    public double getInterest_rate() {
        return interest_rate;
    }
}
