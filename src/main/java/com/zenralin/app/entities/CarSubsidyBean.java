package com.zenralin.app.entities;

import java.util.List;

/**
 * The subsidies shown on a car's detail page. Only the first four entries have a place on that
 * page.
 */
public class CarSubsidyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String summary;

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }
    }
}
