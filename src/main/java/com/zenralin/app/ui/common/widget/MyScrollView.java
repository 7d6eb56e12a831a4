/*
 * Records where each gesture starts on ACTION_DOWN, then on every move measures how far the finger
 * has gone sideways and up or down from that point. A sideways move past the touch slop is left to
 * the child; every other event falls through to ScrollView's own interception.
 */
package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that takes over a touch only when it moves more vertically than horizontally, so
 * sideways lists and pagers inside it keep their swipes.
 */
public class MyScrollView extends ScrollView {

    private float downX;
    private float downY;
    private int touchSlop;

    public MyScrollView(Context context) {
        super(context);
        init(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The scaled touch slop is in pixels for this screen, so the sideways threshold follows
        // display density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // E.g. a down at (100, 200) and a move to (130, 210) give dx 30 and dy 10; with a
                // slop of 16 both tests pass, so the child keeps the swipe.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        // The down event still reaches ScrollView here, so it tracks the gesture and can take a
        // later vertical drag.
        return super.onInterceptTouchEvent(ev);
    }
}
