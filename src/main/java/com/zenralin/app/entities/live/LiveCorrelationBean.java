/*
 * Holds seven values for one entry: anchor portrait, name and address, a background, reminder and
 * watch strings, and an int liveTag, all supplied through one constructor. Getters and setters
 * read or assign each field directly, and the fields are package-private, so code in the same
 * package can also bypass the setters.
 */
package com.zenralin.app.entities.live;

public class LiveCorrelationBean {
    String anchorPortrait;
    String anchorName;
    String background;
    String anchorAddress;
    String reminder;
    String watch;
    int liveTag;

    /**
     * The only constructor, taking all seven values in field order; because it is declared, Java
     * provides no no-argument constructor, and arguments are stored as given, nulls included.
     */
    public LiveCorrelationBean(String anchorPortrait, String anchorName, String background, String anchorAddress, String reminder, String watch, int liveTag) {
        this.anchorPortrait = anchorPortrait;
        this.anchorName = anchorName;
        this.background = background;
        this.anchorAddress = anchorAddress;
        this.reminder = reminder;
        this.watch = watch;
        this.liveTag = liveTag;
    }

    public String getAnchorPortrait() {
        return anchorPortrait;
    }

    public void setAnchorPortrait(String anchorPortrait) {
        this.anchorPortrait = anchorPortrait;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAnchorAddress() {
        return anchorAddress;
    }

    public void setAnchorAddress(String anchorAddress) {
        this.anchorAddress = anchorAddress;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getWatch() {
        return watch;
    }

    public void setWatch(String watch) {
        this.watch = watch;
    }

    public int getLiveTag() {
        return liveTag;
    }

    public void setLiveTag(int liveTag) {
        this.liveTag = liveTag;
    }
}
