/*
 * Mutable data holder for a record made of a car name, amounts, term counts and a list of per-row
 * details, each reached through a plain getter and setter. The nested DetailBean holds one row's
 * fee, status and subsidy_at value. Field names keep snake_case, so they match the keys shown in
 * the sample block. Nothing here checks the values against each other, such as whether
 * granted_term fits within terms.
 */
package com.zenralin.app.entities.mine;

import java.util.List;

public class CoinRecoedBean {

    /**
     * id : 24
     * car_name : 奥拓
     * granted_amount : 89984
     * granted_term : 4
     * naked_fee : 5000
     * terms : 12
     * total_amount : 6000
     * detail : [{"fee":5600,"status":1,"subsidy_at":1520160000},{"fee":5600,"status":0,"subsidy_at":1522752000}]
     */

    private int id;
    private String car_name;
    /**
     * Not in the sample block, so it stays null until setCar_name_prefix is called.
     */
    private String car_name_prefix;
    /**
     * Held as double although the sample values are whole numbers, so fractional amounts are kept
     * as they are.
     */
    private double granted_amount;
    private int granted_term;
    private double naked_fee;
    private int terms;
    private double total_amount;
    /**
     * Null until setDetail is called; the getter returns the stored list itself, so a caller who
     * changes it also changes this object.
     */
    private List<DetailBean> detail;
    /**
     * Also absent from the sample block; it defaults to false.
     */
    private boolean is_change;

    public String getCar_name_prefix() {
        return car_name_prefix;
    }

    public void setCar_name_prefix(String car_name_prefix) {
        this.car_name_prefix = car_name_prefix;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean getter adds the is prefix to the field name is_change, which gives the doubled
     * isIs_change.
     */
    public boolean isIs_change() {
        return is_change;
    }

    public void setIs_change(boolean is_change) {
        this.is_change = is_change;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public double getGranted_amount() {
        return granted_amount;
    }

    public void setGranted_amount(double granted_amount) {
        this.granted_amount = granted_amount;
    }

    public int getGranted_term() {
        return granted_term;
    }

    public void setGranted_term(int granted_term) {
        this.granted_term = granted_term;
    }

    public double getNaked_fee() {
        return naked_fee;
    }

    public void setNaked_fee(double naked_fee) {
        this.naked_fee = naked_fee;
    }

    public int getTerms() {
        return terms;
    }

    public void setTerms(int terms) {
        this.terms = terms;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Static nested class, so rows can be created without an outer CoinRecoedBean. In the sample,
     * status takes the values 0 and 1.
     */
    public static class DetailBean {
        /**
         * fee : 5600
         * status : 1
         * subsidy_at : 1520160000
         */

        private double fee;
        private int status;
        /**
         * Stored as long, wider than the int status field beside it.
         */
        private long subsidy_at;

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getSubsidy_at() {
            return subsidy_at;
        }

        public void setSubsidy_at(long subsidy_at) {
            this.subsidy_at = subsidy_at;
        }
    }
}
