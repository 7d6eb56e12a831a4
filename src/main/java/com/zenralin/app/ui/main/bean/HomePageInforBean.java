/*
 * Holds the home page data: one circle entry carrying a URL, a list of banners, and three lists
 * whose elements get all their contents from BaseBean. Each field has a plain getter and setter
 * with no checks. Any field may therefore be null until it is set. The list getters return the
 * stored list itself, so changes made through them reach this object.
 */
package com.zenralin.app.ui.main.bean;

import java.util.List;

public class HomePageInforBean {
    /**
     * A single object, unlike the other four fields, which are lists.
     */
    private AppHomeCircleBean app_home_circle;
    private List<AppHomeBannerBean> app_home_banner;
    private List<AppHomeGoodCarBean> app_home_good_car;
    private List<AppHomeHotCarGoodsBean> app_home_hot_car_goods;
    private List<AppHomeHotCouponBean> app_home_hot_coupon;

    public AppHomeCircleBean getApp_home_circle() {
        return app_home_circle;
    }

    public void setApp_home_circle(AppHomeCircleBean app_home_circle) {
        this.app_home_circle = app_home_circle;
    }

    public List<AppHomeBannerBean> getApp_home_banner() {
        return app_home_banner;
    }

    public void setApp_home_banner(List<AppHomeBannerBean> app_home_banner) {
        this.app_home_banner = app_home_banner;
    }

    public List<AppHomeGoodCarBean> getApp_home_good_car() {
        return app_home_good_car;
    }

    public void setApp_home_good_car(List<AppHomeGoodCarBean> app_home_good_car) {
        this.app_home_good_car = app_home_good_car;
    }

    public List<AppHomeHotCarGoodsBean> getApp_home_hot_car_goods() {
        return app_home_hot_car_goods;
    }

    public void setApp_home_hot_car_goods(List<AppHomeHotCarGoodsBean> app_home_hot_car_goods) {
        this.app_home_hot_car_goods = app_home_hot_car_goods;
    }

    public List<AppHomeHotCouponBean> getApp_home_hot_coupon() {
        return app_home_hot_coupon;
    }

    public void setApp_home_hot_coupon(List<AppHomeHotCouponBean> app_home_hot_coupon) {
        this.app_home_hot_coupon = app_home_hot_coupon;
    }

    /**
     * Wraps one url string, stored and returned unchanged.
     */
    public static class AppHomeCircleBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Each banner carries three strings: attachment, action and content. None of them is checked
     * or parsed here.
     */
    public static class AppHomeBannerBean {
        private String attachment;
        private String action;
        private String content;

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Declares no members of its own, so all its data and accessors come from BaseBean.
     */
    public static class AppHomeGoodCarBean extends BaseBean {
    }

    /**
     * Also empty. Typing a list by it keeps hot car goods distinct from the other two BaseBean
     * lists at compile time.
     */
    public static class AppHomeHotCarGoodsBean extends BaseBean {
    }

    /**
     * Another empty BaseBean subclass, used as the element type of the hot coupon list.
     */
    public static class AppHomeHotCouponBean extends BaseBean {
    }
}
