package com.zenralin.app.entities;

import java.util.List;

/**
 * A review of a reservation. service_score is the number of stars as text, created_at is in
 * seconds. attachments are picture urls; the screen shows at most as many as it has places for.
 */
public class ReserveEvaluateBean {
    private BuyerBean buyer;
    private String service_body;
    private String service_score;
    private String created_at;
    private List<String> attachments;

    public BuyerBean getBuyer() {
        return buyer;
    }

    public String getService_body() {
        return service_body;
    }

    public String getService_score() {
        return service_score;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    /**
     * Who wrote the review. Both are compared with "", so they are expected to be present.
     */
    public static class BuyerBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
