/*
 * Holds a logged-in user's tokens and profile as one Serializable object, with the profile in the
 * nested User class. isLogined reads the shared current user from CurrentUserManager, which loads
 * it from storage on first use. It decides login from the access token alone and ignores the
 * expiry fields.
 */
package com.zenralin.app.user;

import java.io.Serializable;

/**
 * 登录用户信息。expires_in、refresh_expires_in 由接口返回有效时长（秒），
 * 登录后转换为过期时刻（秒）保存
 */
public class UserInfo implements Serializable {
    /**
     * access_token is the only field isLogined checks; a null or empty value means logged out.
     */
    private String access_token;
    /**
     * The expiry fields are primitive longs, so they read as 0 when never set.
     */
    private long expires_in;
    private String refresh_access_token;
    private long refresh_expires_in;
    private User user;
    private String token;

    /**
     * 是否有已登录的用户
     */
    public static boolean isLogined() {
        UserInfo current = CurrentUserManager.getCurrentUser();
        // The checks short-circuit in order: no current user, a null token, or an empty token each
        // returns false. A stored user with an empty token therefore counts as logged out.
        return current != null && current.getAccess_token() != null && !current.getAccess_token().isEmpty();
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_access_token() {
        return refresh_access_token;
    }

    public long getRefresh_expires_in() {
        return refresh_expires_in;
    }

    public void setRefresh_expires_in(long refresh_expires_in) {
        this.refresh_expires_in = refresh_expires_in;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * User is Serializable too. Default serialization of UserInfo writes the user field, and it
     * would throw NotSerializableException if that field held a non-serializable value.
     */
    public static class User implements Serializable {
        private int id;
        private String key;
        private String avatar;
        /**
         * birthday is a boxed Long, so it stays null until set. The setter takes a primitive long,
         * so it cannot put null back.
         */
        private Long birthday;
        private String cellphone;
        private String nickname;
        private String first_name;
        private String last_name;
        private String gender;
        private String identity;
        private String province;
        /**
         * Each region is held as a name plus a separate String id. They are set independently, so
         * nothing here keeps a name and its id in step.
         */
        private String province_id;
        private String city;
        private String city_id;
        private String county;
        private String county_id;

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * May return null. Unboxing the result into a long without a null check would throw
         * NullPointerException.
         */
        public Long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCounty_id() {
            return county_id;
        }

        public void setCounty_id(String county_id) {
            this.county_id = county_id;
        }
    }
}
