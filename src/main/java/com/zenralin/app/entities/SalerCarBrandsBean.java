package com.zenralin.app.entities;

/**
 * A brand a dealer sells; each becomes a tab of SaleModelActivity.
 */
public class SalerCarBrandsBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
