// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku.ui.widget.DanmakuView).
// It draws nothing: it keeps the items added and a clock that runs while started and not paused.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private DrawHandler.Callback callback;
    private BaseDanmakuParser parser;
    private DanmakuContext danmakuContext;
    private boolean drawingCache;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Clock reading at the last start/resume, and the uptime it was taken at. */
    private long baseTime;
    private long baseUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Keeps the source and settings, then tells the callback it is prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.parser = parser;
        this.danmakuContext = context;
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    /** Starts the clock from 0. */
    public void start() {
        started = true;
        paused = false;
        baseTime = 0;
        baseUptime = SystemClock.uptimeMillis();
    }

    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
    }

    /** Ms the view has been running since start, pauses left out; 0 before start. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        if (paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - baseUptime;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis();
        }
    }

    /** Drops the items and the source; the view must be prepared again. */
    public void release() {
        items.clear();
        parser = null;
        danmakuContext = null;
        prepared = false;
        started = false;
        paused = false;
    }
}
