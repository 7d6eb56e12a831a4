// Stand-in for DanmakuFlameMaster's comment item (master.flame.danmaku.danmaku.model.BaseDanmaku).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;

    private final int type;
    private long time;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int borderColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    /** When, on the view's clock in ms, the item appears. */
    public void setTime(long time) {
        this.time = time;
    }
}
