/*
 * Holds one message entry as plain mutable state: an id, the is_person and is_hot flags, commerce
 * avatar, nickname and career strings, a long created_at, content, position and a list of
 * attachment strings. Each field has one getter and one setter that read or assign it directly
 * with no validation, so every value is whatever the last setter call stored.
 */
package com.zenralin.app.entities.home;

import java.util.List;

public class CarBusinessMsgBean {
    public int getIs_person() {
        return is_person;
    }

    public void setIs_person(int is_person) {
        this. is_person=is_person;
    }
    /**
     * An int rather than a boolean, so the setter accepts any integer; it reads 0 until set.
     */
    private int is_person;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int  id;
    private String  commerce_avatar;
    private String  commerce_nickname;
    private String  commerce_career;
    /**
     * Stored as a long, so values beyond the int range fit without overflow; it defaults to 0.
     */
    private long  created_at;

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    private int  is_hot;

    private String  content;
    private String position;
    private List<String>  attachment;

    public String getCommerce_avatar() {
        return commerce_avatar;
    }

    public void setCommerce_avatar(String commerce_avatar) {
        this.commerce_avatar = commerce_avatar;
    }

    public String getCommerce_nickname() {
        return commerce_nickname;
    }

    public void setCommerce_nickname(String commerce_nickname) {
        this.commerce_nickname = commerce_nickname;
    }

    public String getCommerce_career() {
        return commerce_career;
    }

    public void setCommerce_career(String commerce_career) {
        this.commerce_career = commerce_career;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<String> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<String> attachment) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // through getAttachment, and a null argument is stored as null.
        this.attachment = attachment;
    }
}
