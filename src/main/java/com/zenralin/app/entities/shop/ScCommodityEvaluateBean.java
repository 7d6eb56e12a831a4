/*
 * Holds one review: nickname, avatar, content, created_at and describe_score, all strings, plus a
 * list of attachment strings. No code here assigns them, so each reads null until set.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class ScCommodityEvaluateBean {
    private String nickname;
    private String avatar;
    private String content;
    private String created_at;
    private String describe_score;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<String> attachments;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescribe_score() {
        return describe_score;
    }

    public List<String> getAttachments() {
        return attachments;
    }
}
