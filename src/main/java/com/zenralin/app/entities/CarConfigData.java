package com.zenralin.app.entities;

/**
 * One row of the configuration list: a property name and value with the name and id of the group it
 * belongs to. Built only by CarConfigurationActivity, never parsed from JSON.
 */
public class CarConfigData {
    private String name;
    private String content;
    private String classify;
    private int classifyId;
    private String unit;

    public CarConfigData(String name, String content, String classify, int classifyId, String unit) {
        this.name = name;
        this.content = content;
        this.classify = classify;
        this.classifyId = classifyId;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getClassify() {
        return classify;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getUnit() {
        return unit;
    }
}
