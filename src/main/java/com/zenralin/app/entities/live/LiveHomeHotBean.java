/*
 * Holds the hot tab of the live home: a list of banners and a list of live sessions. A banner's
 * content is a string that needs a second parse before its fields can be used, while every other
 * field is read as is. Both lists stay null if the answer leaves them out.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class LiveHomeHotBean {
    private List<BannerBean> banner;
    private List<LiveBean> live;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public static class BannerBean {
        /**
         * An int as sent; this class fixes no meaning for its values.
         */
        private int type;
        private String thumbnail;
        /**
         * A JSON string, read with BannerContentBean.
         */
        private String content;

        public int getType() {
            return type;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One live session with its anchor flattened into anchor_id, anchor_nickname and
     * anchor_avatar, not nested as in LiveRoomAttentionBean.
     */
    public static class LiveBean {
        private int id;
        private String title;
        private String thumbnail;
        private int reader;
        private int is_living;
        private String city;
        private int anchor_id;
        private String anchor_nickname;
        private String anchor_avatar;
        /**
         * Plain series names as text, unlike the SeriesBean objects of AdvanceCarBean.
         */
        private List<String> cars_series;

        public int getId() {
            return id;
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

        public int getIs_living() {
            return is_living;
        }

        public String getCity() {
            return city;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_avatar() {
            return anchor_avatar;
        }

        public List<String> getCars_series() {
            return cars_series;
        }
    }
}
