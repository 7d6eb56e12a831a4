/*
 * One anchor of live search results: id, nickname, avatar, introduction, fan count and follow
 * state. fan_num and is_follow are the only fields with setters, so a result row can be updated in
 * place after a follow change without searching again.
 */
package com.zenralin.app.entities.live;

public class LiveSearchAnchorBean {
    private int id;
    private String nickname;
    private String avatar;
    private String introduction;
    private int fan_num;
    private int is_follow;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getFan_num() {
        return fan_num;
    }

    public void setFan_num(int fan_num) {
        this.fan_num = fan_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
