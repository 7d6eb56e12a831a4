package com.zenralin.app.ui.main.bean;

import java.util.List;

public class RemindPayBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * 1 for overdue, anything else for due soon.
         */
        private int type;
        private String items;
        private String explain;

        public int getType() {
            return type;
        }

        public String getItems() {
            return items;
        }

        public String getExplain() {
            return explain;
        }
    }
}
