/*
 * Holds two lists from one answer: anchors (id, nickname, avatar) and videos. Each video carries
 * its own nickname and avatar next to anchor_id, so a video can be shown without looking anything
 * up in the anchor list. Nothing here starts either list as empty, so a list the answer leaves out
 * is null.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class LiveHomeAttentionAnchorBean {
    private List<AnchorBean> anchor;
    private List<VideoBean> video;

    public List<AnchorBean> getAnchor() {
        return anchor;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public static class AnchorBean {
        private int id;
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * One video card: anchor fields, address, title, thumbnail, a reader count and a live state.
     */
    public static class VideoBean {
        private int id;
        /**
         * An int id of the video's anchor, the same type as AnchorBean.id.
         */
        private int anchor_id;
        private String nickname;
        private String avatar;
        private String address;
        private String title;
        private String thumbnail;
        private int reader;
        /**
         * Named is_live here but is_living in LiveHomeHotBean.LiveBean, so code shared between the
         * two must read different fields.
         */
        private int is_live;

        public int getId() {
            return id;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress() {
            return address;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getReader() {
            return reader;
        }

        public int getIs_live() {
            return is_live;
        }
    }
}
