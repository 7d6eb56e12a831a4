package com.zenralin.app.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A search condition category, such as the car level, with its choices. alias is the parameter name
 * the chosen ids are sent under. Serializable because the categories are kept in ACache.
 */
public class ConditionSelectBean implements Serializable {
    private String name;
    private String alias;
    private List<ChildrenBeanX> children;

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * One choice. active and not_active are the icon urls for the chosen and the plain state.
     */
    public static class ChildrenBeanX implements Serializable {
        private int id;
        private String name;
        private String active;
        private String not_active;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getActive() {
            return active;
        }

        public String getNot_active() {
            return not_active;
        }
    }
}
