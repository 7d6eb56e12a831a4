/*
 * Holds one integer publish value for a car source, read and written through a plain getter and
 * setter.
 */
package com.zenralin.app.ui.home.bean;

/*
 * 车源标记实体
 */
public class CarBusinessRuleBean {

    private int publish;

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

}
