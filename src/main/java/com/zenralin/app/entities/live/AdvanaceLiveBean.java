/*
 * Bundles a title name, a live time string and a remind flag, all set by the constructor and
 * changeable later through the setters.
 */
package com.zenralin.app.entities.live;

public class AdvanaceLiveBean {
    String tileName;
    String liveTime;
    boolean isRemind;

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so every
     * instance needs all three values up front.
     */
    public AdvanaceLiveBean(String tileName, String liveTime, boolean isRemind) {
        this.tileName = tileName;
        this.liveTime = liveTime;
        this.isRemind = isRemind;
    }

    public String getTileName() {
        return tileName;
    }

    public void setTileName(String tileName) {
        this.tileName = tileName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }
}
