/*
 * Holds a single list of number-type strings; the getter returns the stored list itself, not a
 * copy.
 */
package com.zenralin.app.entities;

import java.util.List;

public class MerchantNumBean {
    private List<String> num_type;

    public List<String> getNum_type() {
        return num_type;
    }

    public void setNum_type(List<String> num_type) {
        this.num_type = num_type;
    }
}
