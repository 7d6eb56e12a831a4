/*
 * Group-buy listing in three levels: the bean holds activities in items, each activity holds a
 * title, begin and end strings and its goods, and each Goods22 is one offer. Goods22 is nested in
 * CurrentActivityData22, so outside code names it GroupPurchaseBean.CurrentActivityData22.Goods22.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class GroupPurchaseBean {
    private List<CurrentActivityData22> items;

    public List<CurrentActivityData22> getItems() {
        return items;
    }

    public static class CurrentActivityData22 {
        private String title;
        /**
         * begin_at and end_at are strings, unlike the long times in the order classes.
         */
        private String begin_at;
        private String end_at;
        private List<Goods22> goods;

        public String getTitle() {
            return title;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public List<Goods22> getGoods() {
            return goods;
        }

        public static class Goods22 {
            private String goods_id;
            private String title;
            private String summary;
            private String thumbnail;
            /**
             * price and original_price are doubles, while goods_id and total are strings. A gap
             * such as 100.0 against 80.0, which is 20.0, is left for callers to subtract.
             */
            private double price;
            private double original_price;
            private String total;

            public String getGoods_id() {
                return goods_id;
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

            public double getPrice() {
                return price;
            }

            public double getOriginal_price() {
                return original_price;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
