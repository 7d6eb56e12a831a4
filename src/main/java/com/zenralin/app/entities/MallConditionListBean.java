package com.zenralin.app.entities;

import java.util.List;

/**
 * A goods category of the mall with its sub-categories.
 */
public class MallConditionListBean {
    private String name;
    private String icon;
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * A sub-category. Its name is used as the search keyword.
     */
    public static class ChildrenBean {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
