/*
 * Identity record holding a status, content, name, identity, gender and validity span. Only name,
 * identity, the two validity strings and forever have setters, so a form can fill those fields.
 * Status, content and gender keep 0 and null until set from outside.
 */
package com.zenralin.app.entities.shop;

import java.io.Serializable;

/**
 * Serializable because it is kept in ACache, both as answered and as the unfinished form.
 */
public class IdentifyAuthBean implements Serializable {
    private int status;
    private String content;
    private String name;
    private String identity;
    private String gender;
    private String validity_begin;
    private String validity_end;
    /**
     * A boolean beside the two validity strings. The class does not link them, so setting it
     * leaves validity_end unchanged.
     */
    private boolean forever;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getGender() {
        return gender;
    }

    public String getValidity_begin() {
        return validity_begin;
    }

    public void setValidity_begin(String validity_begin) {
        this.validity_begin = validity_begin;
    }

    public String getValidity_end() {
        return validity_end;
    }

    public void setValidity_end(String validity_end) {
        this.validity_end = validity_end;
    }

    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }
}
