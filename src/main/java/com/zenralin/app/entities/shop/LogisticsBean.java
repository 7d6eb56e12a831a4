/*
 * Tracking data for one shipment: a thumbnail, an ExpressageBean with a name and tel, and an
 * ItemsBean holding a state, a logisticCode and a list of traces.
 */
package com.zenralin.app.entities.shop;

import java.util.List;

public class LogisticsBean {
    private String thumbnail;
    private ExpressageBean expressage;
    /**
     * Despite its plural name this is one ItemsBean, not a list; the list is traces inside it.
     */
    private ItemsBean items;

    public String getThumbnail() {
        return thumbnail;
    }

    public ExpressageBean getExpressage() {
        return expressage;
    }

    public ItemsBean getItems() {
        return items;
    }

    public static class ExpressageBean {
        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }

    public static class ItemsBean {
        private String state;
        private String logisticCode;
        private List<TracesBean> traces;

        public String getState() {
            return state;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }
    }

    public static class TracesBean {
        private String acceptStation;
        /**
         * acceptTime is a string, so this class never sorts or compares traces as times.
         */
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
