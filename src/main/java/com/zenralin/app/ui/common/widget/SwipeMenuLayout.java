/*
 * Measures the content at full width and each visible menu button at the content's height, summing
 * the buttons' widths into menuWidth, then lays every visible child side by side so the buttons
 * lie past the right edge. Opening works by scrolling the whole layout, so getScrollX() is the
 * shared state: 0 is closed and menuWidth is fully open. The interceptor decides when a horizontal
 * drag starts and takes it from children and parent. onTouchEvent then follows the finger and, on
 * release, animateTo slides to 0 or menuWidth.
 */
package com.zenralin.app.ui.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to show its menu buttons. The first child is the row content and
 * fills the width; every further child is a menu button laid out to the right of it. Letting go
 * past half the menu width opens the menu fully, otherwise it closes.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final long ANIM_DURATION = 200;

    private int touchSlop;
    /**
     * Rebuilt on each measure as the sum of the visible buttons' widths; it is the largest scroll
     * allowed.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * Position of the previous event, so each move scrolls by the step since the last event, not
     * since the down.
     */
    private float lastX;
    /**
     * Set once a horizontal move passes the slop, in either handler; cleared on each intercepted
     * down and on release.
     */
    private boolean dragging;
    /**
     * Only one slide runs at a time; a new one cancels the running one first.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            // The content always takes the full width of the row.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            // The content's height becomes the row height; with no children the row is 0 high and
            // menuWidth stays 0.
            height = content.getMeasuredHeight();
        }
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            // Menu buttons take the row's height and their own width.
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // A positive layout width wins; MATCH_PARENT and WRAP_CONTENT are negative, so they
            // fall back to the width measured unbounded just above. E.g. a button declared 80px
            // wide gets exactly 80.
            int w = menu.getLayoutParams().width > 0 ? menu.getLayoutParams().width : menu.getMeasuredWidth();
            // Measured again with exact sizes so its measured width equals the w added to
            // menuWidth, which onLayout uses to place the next child.
            menu.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += w;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // E.g. width 1080 with buttons 200 and 160: content at 0–1080, buttons at 1080–1280
            // and 1280–1440, menuWidth 360.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    // Stops a scrolling parent such as a list from taking the rest of this gesture
                    // while the row slides.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes the menu instead of clicking the row.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Needed when no child took the down: later events then come straight here,
                // skipping the interceptor's move check.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left makes lastX - x positive, so the scroll grows and the
                    // menu opens. E.g. scroll 100, lastX 500 and x 460 give 140, then clamped to
                    // 0..menuWidth.
                    int scroll = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With menuWidth 360 the threshold is 180: a scroll of 181 opens, 180 closes.
                if (getScrollX() > menuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothExpand() {
        animateTo(menuWidth);
    }

    /**
     * Slides the row back so the menu is hidden.
     */
    public void smoothClose() {
        // Also called by the interceptor when the content of an open row is tapped.
        animateTo(0);
    }

    private void animateTo(int target) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Starts from the current scroll, so an interrupted slide carries on from where it
        // stopped.
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
