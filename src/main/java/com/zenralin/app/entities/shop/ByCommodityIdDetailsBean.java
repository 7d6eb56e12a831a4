/*
 * Full detail of one commodity: text fields, price, stock and counts, the seller and postage
 * records, the gallery and summary image lists, and the sku model. The sku model has two parts:
 * sku lists each option title with its ValuesBean choices, and sku_num lists each priced
 * combination, whose skus ids point back to those choices. Every nested class implements
 * Serializable, because Java serialization fails with NotSerializableException on any reachable
 * object that does not.
 */
package com.zenralin.app.entities.shop;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with all nested classes, since AddIntoTrolleyDialog passes it to ScAccountingCenter
 * as an Intent extra.
 */
public class ByCommodityIdDetailsBean implements Serializable {
    /**
     * max_gold and max_gold_bfb are read as fields, without getters.
     */
    public int max_gold;
    /**
     * A double, so it can carry a fraction such as 0.3, while max_gold is a whole int. Like
     * max_gold it is assigned nowhere here and keeps 0 until written from outside.
     */
    public double max_gold_bfb;
    private int id;
    private String title;
    private String name;
    private String summary;
    private String thumbnail;
    /**
     * price, sale_price, stock and favourite_count are strings, while comment_count is an int, so
     * numeric work on them needs a parse.
     */
    private String price;
    private String sale_price;
    private String stock;
    private String favourite_count;
    private int comment_count;
    private String is_certified;
    private String is_refund;
    private SellerBean seller;
    private PostageBean postage;
    /**
     * gallery and summary_images both use ImageBean, which holds only a url.
     */
    private List<ImageBean> gallery;
    private List<ImageBean> summary_images;
    private List<SkuBean> sku;
    private List<SkuNumBean> sku_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getStock() {
        return stock;
    }

    public String getFavourite_count() {
        return favourite_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getIs_certified() {
        return is_certified;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public PostageBean getPostage() {
        return postage;
    }

    public List<ImageBean> getGallery() {
        return gallery;
    }

    public List<ImageBean> getSummary_images() {
        return summary_images;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public List<SkuNumBean> getSku_num() {
        return sku_num;
    }

    public static class SellerBean implements Serializable {
        private int id;
        private String cellphone;

        public int getId() {
            return id;
        }

        public String getCellphone() {
            return cellphone;
        }
    }

    public static class PostageBean implements Serializable {
        private String is_free;
        private String delivery_time;

        public String getIs_free() {
            return is_free;
        }

        public String getDelivery_time() {
            return delivery_time;
        }
    }

    public static class ImageBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class SkuBean implements Serializable {
        private String title;
        private List<ValuesBean> values;

        public String getTitle() {
            return title;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        /**
         * Its id is what SkuNumBean.skus refers to, and value holds its text.
         */
        public static class ValuesBean implements Serializable {
            private int id;
            private String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * With sku holding color and then size, an entry whose skus is [3, 7] is value id 3 of color
     * together with value id 7 of size. Its own price and stock apply to that combination only.
     */
    public static class SkuNumBean implements Serializable {
        private int id;
        private String price;
        private String stock;
        /**
         * Value ids of the combination, in the order of sku.
         */
        private List<Integer> skus;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public List<Integer> getSkus() {
            return skus;
        }
    }
}
