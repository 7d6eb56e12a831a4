/*
 * Groups three lists, category, area and sort, each typed as List<BaseProvinceNameBean>, and
 * defines three subclasses of that base type with matching names. Each subclass only forwards an
 * id and province_name to the base constructor, so any of the lists can hold base or subclass
 * instances interchangeably.
 */
package com.zenralin.app.entities.home;

import java.util.List;

public class ProvinceNameBean {


    private List<BaseProvinceNameBean> category;
    private List<BaseProvinceNameBean> area;
    private List<BaseProvinceNameBean> sort;

    public List<BaseProvinceNameBean> getCategory() {
        return category;
    }

    public void setCategory(List<BaseProvinceNameBean> category) {
        this.category = category;
    }

    public List<BaseProvinceNameBean> getArea() {
        return area;
    }

    public void setArea(List<BaseProvinceNameBean> area) {
        this.area = area;
    }

    public List<BaseProvinceNameBean> getSort() {
        return sort;
    }

    public void setSort(List<BaseProvinceNameBean> sort) {
        this.sort = sort;
    }

    /**
     * Adds no fields or methods; construction passes id and province_name unchanged to the
     * BaseProvinceNameBean constructor, as the area and sort variants below also do.
     */
    public static class CategoryBean extends BaseProvinceNameBean {
        public CategoryBean(String id, String province_name) {
            super(id, province_name);
        }

    }

    public static class AreaBean extends BaseProvinceNameBean {
        public AreaBean(String id, String province_name) {
            super(id, province_name);
        }

    }

    public static class SortBean extends BaseProvinceNameBean {
        public SortBean(String id, String province_name) {
            super(id, province_name);
        }

    }
}
