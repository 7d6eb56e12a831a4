/*
 * Gathers an anchor's page from one answer: the profile (AnchorBean), the current live state
 * (LivingBean), upcoming announcements (ForeNoticesBean) and past sessions (LivesLogsBean). Every
 * nested class has getters only, so all values come from the answer. Nothing here starts the two
 * lists as empty lists, so a list the answer leaves out is null and must be checked before it is
 * iterated.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class AnchorInfoBean {
    private AnchorBean anchor;
    private LivingBean living;
    private List<ForeNoticesBean> fore_notices;
    private List<LivesLogsBean> lives_logs;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public LivingBean getLiving() {
        return living;
    }

    public List<ForeNoticesBean> getFore_notices() {
        return fore_notices;
    }

    public List<LivesLogsBean> getLives_logs() {
        return lives_logs;
    }

    /**
     * The anchor's profile; gender, is_follow and is_chat are kept as ints, and this class fixes
     * no meaning for their values.
     */
    public static class AnchorBean {
        private String nickname;
        private int age;
        private String introduction;
        private int gender;
        private String avatar;
        private int is_follow;
        private int is_chat;
        /**
         * Kept as a String, unlike the int ids elsewhere in this file.
         */
        private String netease_user_id;

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_chat() {
            return is_chat;
        }

        public String getNetease_user_id() {
            return netease_user_id;
        }
    }

    /**
     * The anchor's live state: an int id, an is_living int and the number of users online.
     */
    public static class LivingBean {
        private int id;
        private int is_living;
        private int online_user_num;

        public int getId() {
            return id;
        }

        public int getIs_living() {
            return is_living;
        }

        public int getOnline_user_num() {
            return online_user_num;
        }
    }

    /**
     * One announced session, with is_remind an int as sent.
     */
    public static class ForeNoticesBean {
        private int id;
        private String thumbnail;
        private String summary;
        private int is_remind;
        /**
         * Start time in epoch seconds.
         */
        private long start_at;

        public int getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getSummary() {
            return summary;
        }

        public int getIs_remind() {
            return is_remind;
        }

        public long getStart_at() {
            return start_at;
        }
    }

    public static class LivesLogsBean {
        private int id;
        private String thumbnail;
        /**
         * A long, the same type as start_at, so it holds values beyond the int range.
         */
        private long created_at;
        private String title;
        /**
         * An int count here, while HotFragCardBean.LivesBean keeps reader as a String.
         */
        private int reader;

        public int getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getTitle() {
            return title;
        }

        public int getReader() {
            return reader;
        }
    }
}
