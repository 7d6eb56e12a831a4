package com.zenralin.app.entities;

import java.util.List;

/**
 * A kind of commercial car insurance with its coverage options. The calculators use the first item
 * as the default, so items should not be empty.
 */
public class InsuranceBean {
    private String category_id;
    private String category_name;
    private List<ItemsBean> items;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One coverage option. pre_money is the premium in yuan, kept as text and parsed by the
     * screens.
     */
    public static class ItemsBean {
        private String name;
        private String compensate_detail;
        private String pre_money;

        public String getName() {
            return name;
        }

        public String getCompensate_detail() {
            return compensate_detail;
        }

        public String getPre_money() {
            return pre_money;
        }
    }
}
