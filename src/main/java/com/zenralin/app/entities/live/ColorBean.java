/*
 * Pairs a colour string with a selection flag, both set once by the constructor.
 */
package com.zenralin.app.entities.live;

public class ColorBean {
    private String color;
    private boolean isSelect;

    public ColorBean(String color, boolean isSelect) {
        this.color = color;
        this.isSelect = isSelect;
    }

    public String getColor() {
        return color;
    }
}
