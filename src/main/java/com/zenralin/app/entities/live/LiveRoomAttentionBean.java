/*
 * Holds a live room answer in two parts: the anchor (id, nickname, avatar, is_follow, praise_num)
 * and the room. The room carries its title, summary, counts, a chat room id and three addresses:
 * an RTMP pull stream, a video and a share link. Both parts have getters only, so neither can be
 * changed after it is read.
 */
package com.zenralin.app.entities.live;

public class LiveRoomAttentionBean {
    private AnchorBean anchor;
    private LiveRoomBean live_room;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public LiveRoomBean getLive_room() {
        return live_room;
    }

    public static class AnchorBean {
        private int id;
        private String nickname;
        private String avatar;
        private int is_follow;
        private int praise_num;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getPraise_num() {
            return praise_num;
        }
    }

    /**
     * The room itself; online_user_num and car_num are int counts.
     */
    public static class LiveRoomBean {
        private int id;
        private String title;
        private String summary;
        private String thumbnail;
        private int online_user_num;
        private int car_num;
        /**
         * An int, so anything that takes a text room id needs it converted first.
         */
        private int chat_room_id;
        /**
         * Both rtmp_pull_url and video_url are kept, and this class does not choose between them,
         * so the caller decides which one to play.
         */
        private String rtmp_pull_url;
        private String video_url;
        private String share_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getOnline_user_num() {
            return online_user_num;
        }

        public int getCar_num() {
            return car_num;
        }

        public int getChat_room_id() {
            return chat_room_id;
        }

        public String getRtmp_pull_url() {
            return rtmp_pull_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
