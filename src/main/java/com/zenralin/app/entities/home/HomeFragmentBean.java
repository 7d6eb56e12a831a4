package com.zenralin.app.entities.home;

import java.util.List;

/**
 * The sections of the home page. Of each section list only the first element is used.
 */
public class HomeFragmentBean {
    private AppHomeCircleBean app_home_circle;
    private List<AppHomeBannerBean> app_home_banner;
    private List<AppHomeGoodCarBean> app_home_good_car;
    private List<AppHomeHotCarGoodsBean> app_home_hot_car_goods;
    private List<AppHomeHotCouponBean> app_home_hot_coupon;

    public AppHomeCircleBean getApp_home_circle() {
        return app_home_circle;
    }

    public List<AppHomeBannerBean> getApp_home_banner() {
        return app_home_banner;
    }

    public List<AppHomeGoodCarBean> getApp_home_good_car() {
        return app_home_good_car;
    }

    public List<AppHomeHotCarGoodsBean> getApp_home_hot_car_goods() {
        return app_home_hot_car_goods;
    }

    public List<AppHomeHotCouponBean> getApp_home_hot_coupon() {
        return app_home_hot_coupon;
    }

    /**
     * The picture of the business circle entry.
     */
    public static class AppHomeCircleBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A banner: its picture (attachment), what a tap opens (action and content) and the title of
     * that page.
     */
    public static class AppHomeBannerBean {
        private String attachment;
        private String action;
        private String content;
        private String title;

        public String getAttachment() {
            return attachment;
        }

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class AppHomeGoodCarBean {
        private BannerBean banner;
        private List<ItemsBean> items;

        public BannerBean getBanner() {
            return banner;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * The picture at the top of the section; action and content say what a tap opens.
         */
        public static class BannerBean {
            private String attachment;
            private String action;
            private String content;

            public String getAttachment() {
                return attachment;
            }

            public String getAction() {
                return action;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * A car of the section: its picture (url) and price in units of ten thousand yuan, as text.
         */
        public static class ItemsBean {
            private int id;
            private String name;
            private String url;
            private String price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    public static class AppHomeHotCarGoodsBean {
        private HotCarGoodsBeanBanner banner;
        private List<HotCarGoodsBeanItem> items;

        public HotCarGoodsBeanBanner getBanner() {
            return banner;
        }

        public List<HotCarGoodsBeanItem> getItems() {
            return items;
        }

        /**
         * The picture at the top of the section; action and content say what a tap opens.
         */
        public static class HotCarGoodsBeanBanner extends AppHomeGoodCarBean.BannerBean {
        }

        /**
         * A goods entry of the section: its picture (url) and price in yuan, as text.
         */
        public static class HotCarGoodsBeanItem extends AppHomeGoodCarBean.ItemsBean {
        }
    }

    public static class AppHomeHotCouponBean {
        private HotCouponBeanBanner banner;
        private List<HotCouponBeanItem> items;

        public HotCouponBeanBanner getBanner() {
            return banner;
        }

        public List<HotCouponBeanItem> getItems() {
            return items;
        }

        /**
         * The picture at the top of the section; action and content say what a tap opens.
         */
        public static class HotCouponBeanBanner extends AppHomeGoodCarBean.BannerBean {
        }

        /**
         * A voucher: its picture (url), its price (fee) and the price it replaces (source_fee), in
         * yuan as text. id is what VoucherActivity loads it by.
         */
        public static class HotCouponBeanItem {
            private String id;
            private String name;
            private String url;
            private String fee;
            private String source_fee;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getFee() {
                return fee;
            }

            public String getSource_fee() {
                return source_fee;
            }
        }
    }
}
