/*
 * Describes one live entry: its id, title, reader count, anchor id, nickname and avatar,
 * thumbnail, an is_living int, a city and a list of series strings. Each field has a getter and
 * setter that assign it directly with no checks, and unset fields keep the Java defaults of 0 for
 * ints and null for references.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class RecommendLiveBean {
    private int live_id;
    private String live_title;
    private int live_reader;
    private int anchor_id;
    private String anchor_nickname;
    private String anchor_avatar;
    private String live_thumbnail;
    /**
     * An int rather than a boolean, so any integer may be stored; it defaults to 0.
     */
    private int is_living;
    private String city;

    public List<String>getLive_series_list() {
        return live_series_list;
    }

    /**
     * Stores the given list reference rather than a copy, so the caller's later edits to that list
     * appear through the getter.
     */
    public void setLive_series_list(List<String>live_series_list) {
        this.live_series_list =live_series_list;
    }

    private List<String> live_series_list;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public int getLive_reader() {
        return live_reader;
    }

    public void setLive_reader(int live_reader) {
        this.live_reader = live_reader;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public void setAnchor_avatar(String anchor_avatar) {
        this.anchor_avatar = anchor_avatar;
    }

    public String getLive_thumbnail() {
        return live_thumbnail;
    }

    public void setLive_thumbnail(String live_thumbnail) {
        this.live_thumbnail = live_thumbnail;
    }

    public int getIs_living() {
        return is_living;
    }

    public void setIs_living(int is_living) {
        this.is_living = is_living;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
