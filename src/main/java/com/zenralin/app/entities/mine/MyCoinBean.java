/*
 * Serializable holder for three gold amounts (valid, frozen and total), each kept as a String with
 * a getter and setter. Because it is Serializable, it can go wherever Java serialization is used.
 */
package com.zenralin.app.entities.mine;

import java.io.Serializable;

public class MyCoinBean implements Serializable {

    /**
     * valid_gold : 100
     * freeze_gold : 35
     * total_gold : 135
     */

    private String valid_gold;
    /**
     * The amounts are strings, so callers must parse them before doing arithmetic. In the sample,
     * total 135 equals valid 100 plus frozen 35, but nothing here enforces that sum.
     */
    private String freeze_gold;
    private String total_gold;

    public String getValid_gold() {
        return valid_gold;
    }

    public void setValid_gold(String valid_gold) {
        this.valid_gold = valid_gold;
    }

    public String getFreeze_gold() {
        return freeze_gold;
    }

    public void setFreeze_gold(String freeze_gold) {
        this.freeze_gold = freeze_gold;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }
}
