package com.zenralin.app.entities;

import java.util.List;

/**
 * A configuration group of a car: its id, its name and its properties. CarConfigurationActivity
 * also builds these from a live room's configuration with the constructor.
 */
public class CarConfigBean {
    private int gid;
    private String gname;
    private List<PropertiesBean> properties;

    public CarConfigBean(int gid, String gname, List<PropertiesBean> properties) {
        this.gid = gid;
        this.gname = gname;
        this.properties = properties;
    }

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    /**
     * One property of the group. key names it for the code ("id" and "name" are special), name is
     * the label shown, value and unit are shown together.
     */
    public static class PropertiesBean {
        private String key;
        private String name;
        private String unit;
        private String value;

        public PropertiesBean(String key, String name, String unit, String value) {
            this.key = key;
            this.name = name;
            this.unit = unit;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }
    }
}
