/*
 * Holds shared mutable static values, such as the pull-up refresh footer text.
 */
package com.zenralin.app.netease;

/**
 *  常量整理
 */

public class ConstantName {
    public static int LIVE_SHUT_UP = 100;
    //上拉刷新处底部文本
    public static String SMART_REFRESH_LAYOUT_FOOTER_TITLE = "我也是有底线的";
}
