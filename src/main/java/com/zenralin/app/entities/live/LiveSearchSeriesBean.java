/*
 * Read-only view of one car series in live search: an id, a name, a thumbnail, a price range held
 * as two strings and an int count of live rooms. Unset fields stay null or 0.
 */
package com.zenralin.app.entities.live;

public class LiveSearchSeriesBean {
    private int id;
    private String name;
    private String thumbnail;
    private String min_price;
    private String max_price;
    private int live_num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public int getLive_num() {
        return live_num;
    }
}
