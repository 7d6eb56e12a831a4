package com.zenralin.app.entities;

import java.util.List;

/**
 * The cars being compared and their configuration groups. Item i of every property belongs to car i
 * of cars, so each items list must have one entry per car and be in the same order.
 */
public class CarCompareBean {
    private List<CarsBean> cars;
    private List<FieldsBean> fields;

    public List<CarsBean> getCars() {
        return cars;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public static class CarsBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * One configuration group, such as the engine, with its properties.
     */
    public static class FieldsBean {
        private String gname;
        private List<PropertiesBean> properties;

        public String getGname() {
            return gname;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        /**
         * One property row. items holds the value for each car, as text.
         */
        public static class PropertiesBean {
            private String name;
            private String unit;
            private List<String> items;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public List<String> getItems() {
                return items;
            }
        }
    }
}
