// Stand-in for DanmakuFlameMaster's item painter (master.flame.danmaku.danmaku.model.android.BaseCacheStuffer).
// The stand-in view paints nothing, so no painting hook is called.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /** Told before an item is painted and when its resources may go. */
    public interface Proxy {
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        void releaseResource(BaseDanmaku danmaku);
    }
}
