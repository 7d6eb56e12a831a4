/*
 * Models one car by its name prefix, name, full name and thumbnail, plus a list of ListBean
 * entries. Each entry is a store offer with a store id, name and address, two level name/id pairs,
 * prices, a must-cost breakdown, an instruct cost, a phonetic first letter and a color list. All
 * three classes implement Serializable, so the whole tree can be written with standard Java
 * serialization, provided the List instances assigned at runtime are themselves serializable.
 * Every accessor reads or assigns one field directly.
 */
package com.zenralin.app.entities.live;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class SelectBuyCarCityBean implements Serializable{

    private String car_name_prefix;
    private String car_name;
    private String car_full_name;

    public String getCar_full_name() {
        return car_full_name;
    }

    public void setCar_full_name(String car_full_name) {
        this.car_full_name = car_full_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    private String thumbnail;
    /**
     * Its element type is the nested ListBean; the setter keeps the given list reference, so null
     * or an empty list is stored as is.
     */
    private List<ListBean> list;

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_name_prefix() {
        return car_name_prefix;
    }

    public void setCar_name_prefix(String car_name_prefix) {
        this.car_name_prefix = car_name_prefix;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so it needs no enclosing SelectBuyCarCityBean instance and can be
     * serialized on its own. It must stay Serializable, or serializing the outer object fails with
     * NotSerializableException once the list holds entries.
     */
    public static class ListBean implements Serializable{

        private int store_id;
        private String store_name;
        private String store_address;
        private double earnest_fee;

        public String getF_level_name() {
            return f_level_name;
        }

        public void setF_level_name(String f_level_name) {
            this.f_level_name = f_level_name;
        }

        public int getF_level_id() {
            return f_level_id;
        }

        public void setF_level_id(int f_level_id) {
            this.f_level_id = f_level_id;
        }

        public String getS_level_name() {
            return s_level_name;
        }

        public void setS_level_name(String s_level_name) {
            this.s_level_name = s_level_name;
        }

        public int getS_level_id() {
            return s_level_id;
        }

        public void setS_level_id(int s_level_id) {
            this.s_level_id = s_level_id;
        }

        /**
         * The f_level and s_level name/id pairs are stored independently, and nothing here keeps a
         * name consistent with its id.
         */
        private String f_level_name;
        private int f_level_id;
        private String s_level_name;
        private int s_level_id;

        public double getEarnest_fee() {
            return earnest_fee;
        }

        /**
         * Takes an int, which Java widens to double when assigned, so passing 500 makes
         * getEarnest_fee return 500.0.
         */
        public void setEarnest_fee(int earnest_fee) {
            this.earnest_fee = earnest_fee;
        }

        public double getNude_price() {
            return nude_price;
        }

        public void setNude_price(double nude_price) {
            this.nude_price = nude_price;
        }

        public double getDeduction() {
            return deduction;
        }

        public void setDeduction(double deduction) {
            this.deduction = deduction;
        }

        private double nude_price;
        private double deduction;
        /**
         * This nested object is null until setMust_cost is called, so callers that read its taxes
         * must handle a missing breakdown.
         */
        private MustCostBean must_cost;
        private double instruct_cost;
        private String phonetic_alphabet_first;
        /**
         * The color strings are stored by reference, and the list must be a serializable List
         * implementation for the entry to serialize.
         */
        private List<String> color;
        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        public MustCostBean getMust_cost() {
            return must_cost;
        }

        public void setMust_cost(MustCostBean must_cost) {
            this.must_cost = must_cost;
        }

        public double getInstruct_cost() {
            return instruct_cost;
        }

        public void setInstruct_cost(double instruct_cost) {
            this.instruct_cost = instruct_cost;
        }

        public String getPhonetic_alphabet_first() {
            return phonetic_alphabet_first;
        }

        public void setPhonetic_alphabet_first(String phonetic_alphabet_first) {
            this.phonetic_alphabet_first = phonetic_alphabet_first;
        }

        public List<String> getColor() {
            return color;
        }

        public void setColor(List<String> color) {
            this.color = color;
        }

        /**
         * Holds four doubles, purchase tax, use tax, setup fee and force insurance, each
         * defaulting to 0.0; nothing in this class sums them.
         */
        public static class MustCostBean implements Serializable{

            private double purchase_tax;
            private double use_tax;
            private double setup_fee;
            private double force_insurance;

            public double getPurchase_tax() {
                return purchase_tax;
            }

            public void setPurchase_tax(double purchase_tax) {
                this.purchase_tax = purchase_tax;
            }

            public double getUse_tax() {
                return use_tax;
            }

            public void setUse_tax(double use_tax) {
                this.use_tax = use_tax;
            }

            public double getSetup_fee() {
                return setup_fee;
            }

            public void setSetup_fee(double setup_fee) {
                this.setup_fee = setup_fee;
            }

            public double getForce_insurance() {
                return force_insurance;
            }

            public void setForce_insurance(double force_insurance) {
                this.force_insurance = force_insurance;
            }
        }
    }
}
