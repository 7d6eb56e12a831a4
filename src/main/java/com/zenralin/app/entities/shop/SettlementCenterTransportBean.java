/*
 * Holds a total and a list of MySellers, each pairing a seller_id with a fee. All are strings and
 * null until set.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class SettlementCenterTransportBean {
    private String total;
    private List<MySellers> sellers;

    public String getTotal() {
        return total;
    }

    public List<MySellers> getSellers() {
        return sellers;
    }

    public static class MySellers {
        /**
         * A string here, while SettlementCenterCouponBean holds seller_id as an int, so matching
         * the two needs a conversion.
         */
        private String seller_id;
        private String fee;

        public String getSeller_id() {
            return seller_id;
        }

        public String getFee() {
            return fee;
        }
    }
}
