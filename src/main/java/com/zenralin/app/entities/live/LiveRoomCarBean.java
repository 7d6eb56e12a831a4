/*
 * Describes a car series in a live room: its name, a price range as text, dealer_num, a thumbnail
 * and its cars. Each car holds answer data and screen state together, since is_favourite,
 * selectable and backgroundRed have setters. Changing one car changes it for every holder of the
 * same object.
 */
package com.zenralin.app.entities.live;

import java.util.List;

public class LiveRoomCarBean {
    private String series;
    private String min_price;
    private String max_price;
    private int dealer_num;
    private String thumbnail;
    /**
     * Nothing sets this to an empty list, so it is null when the answer leaves it out.
     */
    private List<CarsBean> cars;

    public String getSeries() {
        return series;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public int getDealer_num() {
        return dealer_num;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public static class CarsBean {
        private int id;
        private String name;
        private String year;
        private int is_favourite;
        /**
         * selectable and backgroundRed are not in the answer. The adapters set them and they start
         * false.
         */
        private boolean selectable;
        private boolean backgroundRed;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getYear() {
            return year;
        }

        public int getIs_favourite() {
            return is_favourite;
        }

        /**
         * Lets a car's favourite state change in place without a new answer.
         */
        public void setIs_favourite(int is_favourite) {
            this.is_favourite = is_favourite;
        }

        /**
         * Booleans here use getX, not isX, as their getter names.
         */
        public boolean getSelectable() {
            return selectable;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean getBackgroundRed() {
            return backgroundRed;
        }

        public void setBackgroundRed(boolean backgroundRed) {
            this.backgroundRed = backgroundRed;
        }
    }
}
