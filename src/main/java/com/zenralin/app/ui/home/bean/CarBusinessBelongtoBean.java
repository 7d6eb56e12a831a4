package com.zenralin.app.ui.home.bean;

public class CarBusinessBelongtoBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
