package com.zenralin.app.ui.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked on top of each other, each as tall as the container, such as goods details
 * above and the picture details below. Pulling up at the end of the first page brings the second
 * in; pulling down at the start of the second page goes back. A drag past a third of the height
 * turns the page, a shorter one springs back. With a single child it is a plain container.
 */
public class ScrollViewContainer extends ViewGroup {

    private static final long ANIM_DURATION = 250;

    private int touchSlop;
    private int currentPage = 0;
    private float offset = 0;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public ScrollViewContainer(Context context) {
        super(context);
        init(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int top = (int) (-currentPage * height + offset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + height);
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View page = getChildAt(currentPage);
                // First page at its end and pulled up, or second page at its start and pulled
                // down: the container takes the drag.
                if (currentPage == 0 && dy < -touchSlop && !page.canScrollVertically(1)) {
                    dragging = true;
                } else if (currentPage == 1 && dy > touchSlop && !page.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += ev.getY() - lastY;
                lastY = ev.getY();
                // The first page moves only up, the second only down.
                offset = currentPage == 0 ? Math.min(0, Math.max(-getHeight(), offset))
                        : Math.max(0, Math.min(getHeight(), offset));
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(offset) > getHeight() / 3f) {
                    settle(currentPage == 0 ? 1 : 0);
                } else {
                    settle(currentPage);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void settle(final int page) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // The offset is measured from the current page, so turning the page means moving a whole
        // height in the drag direction.
        float target = page == currentPage ? 0 : (page > currentPage ? -getHeight() : getHeight());
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    currentPage = page;
                    offset = 0;
                }
                requestLayout();
            }
        });
        animator.start();
    }
}
