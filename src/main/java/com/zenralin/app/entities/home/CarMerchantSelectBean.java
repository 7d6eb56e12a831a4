package com.zenralin.app.entities.home;

import java.util.List;

/**
 * The area and order filters of a merchant list.
 */
public class CarMerchantSelectBean {
    private List<AreaBean> area;
    private List<SortBean> sort;

    public List<AreaBean> getArea() {
        return area;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    /**
     * name is shown, value is sent as the area parameter.
     */
    public static class AreaBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * name is shown, value is sent as the sort parameter.
     */
    public static class SortBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
