/*
 * The outer class has no fields or methods of its own and only scopes InfoBean. InfoBean is a card
 * record whose five fields each have a getter and a setter, so a form can fill it piece by piece.
 */
package com.zenralin.app.entities.shop;

import java.io.Serializable;

public class BankCardAuthBean {
    /**
     * The card form BankCardActivity keeps in ACache, hence Serializable.
     */
    public static class InfoBean implements Serializable {
        /**
         * InfoBean is static, so serializing it never touches the outer class, which does not
         * implement Serializable itself.
         */
        private String bank_id;
        private String bank_name;
        private String bank_number;
        /**
         * icon_bank_head and icon_bank_end are plain strings with setters like the other fields;
         * this class gives them no format.
         */
        private String icon_bank_head;
        private String icon_bank_end;

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }

        public String getIcon_bank_head() {
            return icon_bank_head;
        }

        public void setIcon_bank_head(String icon_bank_head) {
            this.icon_bank_head = icon_bank_head;
        }

        public String getIcon_bank_end() {
            return icon_bank_end;
        }

        public void setIcon_bank_end(String icon_bank_end) {
            this.icon_bank_end = icon_bank_end;
        }
    }
}
