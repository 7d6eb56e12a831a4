/*
 * Only wraps LivesBean, a live card built in code through its seven-argument constructor, since it
 * has no fields of its own. After construction, images is the only field that can be changed,
 * through setImages.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class HotFragCardBean {
    public static class LivesBean {
        private String thumbnail;
        private String title;
        private String nickname;
        private String avatar;
        private String reader;
        private String distance;
        private List<String> images;

        /**
         * reader and distance are text here, and since six parameters are Strings, a swapped
         * argument still compiles.
         */
        public LivesBean(String thumbnail, String title, String nickname, String avatar, String reader, String distance, List<String> images) {
            this.thumbnail = thumbnail;
            this.title = title;
            this.nickname = nickname;
            this.avatar = avatar;
            this.reader = reader;
            this.distance = distance;
            this.images = images;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through this
         * card.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
