/*
 * Wraps a DanmakuView: it configures scrolling comments, adds comments drawn with a trailing
 * background image, and forwards pause, resume and release. Calls must run in order: the
 * constructor, then initDanmaku, which creates danmakuContext and prepares the view, and only then
 * addDanmaku. Playback starts by itself in the prepared callback. After destoryDanmuku the view
 * reference is null, so the guarded pause and resume calls do nothing, but addDanmaku must not be
 * called, because it uses the view without a check.
 */
package com.zenralin.app.ui.live.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zenralin.app.R;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuViewTool {

    private boolean showDanmaku;
    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    /**
     * Parses to an empty collection, so the view starts with no comments, and every comment on
     * screen comes from addDanmaku.
     */
    private final BaseDanmakuParser parser;
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // When a comment's resources are released, spanned text, which holds the image span,
            // is swapped for an empty string.
            if (danmaku.text instanceof Spanned) { // 根据你的条件检查是否需要释放
                danmaku.text = "";
            }
        }

    };

    public DanmakuViewTool(DanmakuView danmakuView, boolean showDanmaku) {
        this.showDanmaku = showDanmaku;
        this.danmakuView = danmakuView;
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    public void initDanmaku() {
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Playback cannot start until the view reports it is prepared, so start is called
                // from this callback.
                showDanmaku = true;
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {

            }
        });
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // Right-to-left scrolling comments are limited to 3 rows.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        //最大显示3行
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3);
        //设置是否禁止重叠
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);
        // Overlap prevention is turned on for both scrolling and fixed-bottom comments.
        danmakuContext.preventOverlapping(overlappingEnablePair);
        danmakuContext.setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter).setMaximumLines(maxLinesPair);
        // The parser passed here has no data, so preparing gives an empty timeline.
        danmakuView.prepare(parser, danmakuContext);

    }

    /**
     * @param withBorder true 加框
     * @param content    内容
     */
    public void addDanmaku(Context context, String content, boolean withBorder) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        Drawable drawable = context.getResources().getDrawable(R.drawable.danmaku_bg);
        // The bounds are shifted 10 px left. Example: a 40x20 drawable gets the bounds (-10, 0,
        // 30, 20).
        drawable.setBounds(-10, 0, drawable.getIntrinsicWidth() - 10, drawable.getIntrinsicHeight());
        //createSpannable把drawable作为图片附在文字后面
        SpannableStringBuilder spannable = createSpannable(drawable, content);
        danmaku.text = spannable;
        danmaku.padding = 50;
        danmaku.textSize = ScreenUtil.sp2px(12.0F);
        danmaku.textColor = Color.WHITE;
        // Giving the comment the view's current time makes it appear straight away.
        danmaku.setTime(danmakuView.getCurrentTime());
        if (withBorder) danmaku.borderColor = Color.GREEN;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Appends one placeholder character after msg and covers it with the image span. Example: "hi"
     * becomes "hi1" with the span over index 2 to 3, so the image is drawn in place of that "1".
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, String msg) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(msg + "1");
        ImageSpan imageSpan = new ImageSpan(drawable);
        spannableStringBuilder.setSpan(imageSpan, msg.length(), msg.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public void closeDanmuku() {
        if (danmakuView != null) {

        }
    }

    /**
     * 暂停弹幕
     */
    public void pauseDanmuKu() {
        // Pausing before prepare is skipped.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public void destoryDanmuku() {
        showDanmaku = false;
        if (danmakuView != null) {
            // Releases the view and drops the reference, so the later null checks in pause, resume
            // and close turn into no-ops.
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * 重新播放弹幕
     */
    public void resumeDanmuku() {
        // Resumes only a prepared view that is actually paused, so calling this during playback
        // does nothing.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }
}
