/*
 * Describes the configuration of one car: its name and groups of attributes, each group (gid,
 * gname) listing properties. A property has a key, a name, a value and a unit, all text, so a
 * number and its unit arrive as separate fields.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class LiveCarConfigBean {
    private String name;
    private List<AttributesBean> attributes;

    public String getName() {
        return name;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    /**
     * One group of properties, with an int id gid and a title gname.
     */
    public static class AttributesBean {
        private int gid;
        private String gname;
        private List<PropertiesBean> properties;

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
         * value is a String even when it holds a number, so it must be parsed before any
         * arithmetic.
         */
        public static class PropertiesBean {
            private String key;
            private String name;
            private String unit;
            private String value;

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
}
