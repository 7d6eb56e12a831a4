/*
 * Holds one review: nickname, avatar, comment, created_at and score strings plus a list of
 * attachment strings, all null until set. It matches ScCommodityEvaluateBean, with comment, score
 * and attachment in place of content, describe_score and attachments.
 */
package com.zenralin.app.entities.store;

import java.util.List;

public class EvaluateItemBean {
    private String nickname;
    private String avatar;
    private String comment;
    private String created_at;
    private String score;
    private List<String> attachment;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getScore() {
        return score;
    }

    public List<String> getAttachment() {
        return attachment;
    }
}
