/*
 * Carries car-model data in a custom message as JSON. parseData fills the fields from the payload
 * and packData writes them back under the same keys, so a packed attachment parses back to equal
 * values.
 */
package com.zenralin.app.im.message;

import com.alibaba.fastjson.JSONObject;

/**
 * 车型自定义消息
 * 继承于自定义消息基类
 */

public class CarMessageAttachment extends CustomAttachment {
    /**
     * JSON keys shared by parseData and packData; changing one breaks reading of messages already
     * stored with the old key.
     */
    private static final String CAR_ID = "ID";
    /**
     * 车名
     */
    private static final String CAR_NAME = "carName";
    /**
     * 车型价格
     */
    private static final String CAR_PRICE = "carPrice";
    /**
     * 车型缩略图
     */
    private static final String CAR_THUMBNAIL = "carThumbnail";
    /**
     * 消息类型
     */
    private static final String CAR_TYPE = "type";

    private int ID;

    private String carName;

    private String carPrice;

    private String carThumbnail;

    private int type;

    /**
     * Registers the attachment under the car-message type 1001.
     */
    public CarMessageAttachment() {
        super(CustomAttachmentType.carMSG);
    }

    /**
     * 通过网易云信消息创建信息体提取器
     *
     * @param data
     */
    @Override
    protected void parseData(JSONObject data) {
        // ID and type must be present: getInteger returns null for a missing key, and unboxing
        // that into an int field throws.
        ID = data.getInteger(CAR_ID);
        carName = data.getString(CAR_NAME);
        carPrice = data.getString(CAR_PRICE);
        carThumbnail = data.getString(CAR_THUMBNAIL);
        type = data.getInteger(CAR_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(CAR_ID, ID);
        data.put(CAR_NAME, carName);
        data.put(CAR_PRICE, carPrice);
        data.put(CAR_THUMBNAIL, carThumbnail);
        data.put(CAR_TYPE, type);
        return data;
    }

    /**
     * Returns the type parsed from the payload, not the value given to the superclass constructor.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarThumbnail() {
        return carThumbnail;
    }

    public void setCarThumbnail(String carThumbnail) {
        this.carThumbnail = carThumbnail;
    }
}
