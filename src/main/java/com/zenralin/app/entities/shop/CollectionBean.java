/*
 * A single boolean status, read through isStatus and false when unset.
 */
package com.zenralin.app.entities.shop;

public class CollectionBean {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
