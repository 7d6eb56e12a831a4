// Stand-in for DanmakuFlameMaster's settings (master.flame.danmaku.danmaku.model.android.DanmakuContext).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private BaseCacheStuffer cacheStuffer;
    private BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Per item type, whether items of that type may not overlap. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabled) {
        preventOverlapping.clear();
        if (enabled != null) {
            preventOverlapping.putAll(enabled);
        }
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    /** Per item type, how many lines its items may use. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }
}
