/*
 * Holds one filter choice: the category it came from, the parent item and the chosen text.
 * Alongside it, static collections keep the current insurance, brand, brand id, label and
 * compared-car choices plus a search-link map. Those statics are shared by every caller in the
 * process, whatever instances exist.
 */
package com.zenralin.app.event;

import com.zenralin.app.entities.SelectInsuranceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 备选条件的背景类
public class SelectContent {
    /**
     * 说明了 from 哪  0 是保险 1是品牌 2是标签
     * parentItem 来自哪 一项
     * selectConent	选择的内容
     */
    private String from;
    /**
     * The source category is stored as a String named from, so its codes arrive as text such as
     * "0".
     */
    private int parentItem ;
    private String selectConent ;

    /**
     * These collections are static, so one copy is shared by all callers. Building a SelectContent
     * never touches them, and nothing in this class clears them.
     */
    public static List<String> selectData = new ArrayList<>();//保险
    public static List<SelectInsuranceBean> InsuranceSelt = new ArrayList<>();//保险id 备份
    public static List<String> selectBrands = new ArrayList<>();//品牌
    /**
     * Kept beside selectBrands, but nothing here keeps the two lists the same length or in
     * matching order.
     */
    public static List<String> selectBrandsIds = new ArrayList<>();//品牌ID
    public static List<String> selectLabel = new ArrayList<>();  //标签
    public static List<Integer> selectCarsID = new ArrayList<>(); //对比的车型
    /**
     * Keyed by String with String values. Putting an existing key replaces its value, as HashMap
     * does.
     */
    public static Map<String,String> SearchUrl = new HashMap<>(); //进行条件搜索 时的链接

    public SelectContent(String from,int parentItem,String selectConent){
       this.from =from;
       this.parentItem =parentItem;
       this.selectConent=selectConent;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getParentItem() {
        return parentItem;
    }

    public void setParentItem(int parentItem) {
        this.parentItem = parentItem;
    }

    public String getSelectConent() {
        return selectConent;
    }

    public void setSelectConent(String selectConent) {
        this.selectConent = selectConent;
    }
}
