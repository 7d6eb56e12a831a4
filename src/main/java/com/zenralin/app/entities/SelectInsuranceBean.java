/*
 * Serializable item with an id, a name, an optional tip and a price, all strings, with plain
 * getters and setters. Being Serializable, it can be passed between screens in a Bundle.
 */
package com.zenralin.app.entities;

import java.io.Serializable;

public class SelectInsuranceBean implements Serializable {
    private String itemId;   // 子项的id
    private String itemName;  // 子项名称
    private String itemTip;   // 子项描述
    private String itemPrice;  // 子项价格

    /**
     * This short form leaves itemTip and itemPrice null, so code that reads them must handle null.
     */
    public SelectInsuranceBean(String itemId, String itemName)
    {
        this.itemId = itemId;
        this.itemName = itemName;
    }


    /**
     * Full form that sets all four fields, including the tip and price the short form leaves
     * unset.
     */
    public SelectInsuranceBean(String itemId,String itemName,String itemTip,String itemPrice)
    {
        this.itemId=itemId;
        this.itemName = itemName;
        this.itemTip = itemTip;
        this.itemPrice = itemPrice;
    }

    public String getItemId()
    {
        return itemId;
    }

    public void setItemId (String itemId)
    {
        this.itemId = itemId;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName (String itemName)
    {
        this.itemName = itemName;
    }

    public String getItemTip()
    {
        return itemTip;
    }

    public void setItemTip (String itemTip)
    {
        this.itemTip = itemTip;
    }

    public String getItemPrice()
    {
        return itemPrice;
    }

    public void setItemPrice (String itemPrice)
    {
        this.itemPrice = itemPrice;
    }
}
