/*
 * One end_at string is shared by every entry in goods. Each Goods11 holds only a goods_id and a
 * thumbnail, both strings.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class HotGroupPurchaseBean {
    private String end_at;
    private List<Goods11> goods;

    public String getEnd_at() {
        return end_at;
    }

    public List<Goods11> getGoods() {
        return goods;
    }

    public static class Goods11 {
        /**
         * goods_id is a string here, while CommodityListBean keeps its id as an int.
         */
        private String goods_id;
        private String thumbnail;

        public String getGoods_id() {
            return goods_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
