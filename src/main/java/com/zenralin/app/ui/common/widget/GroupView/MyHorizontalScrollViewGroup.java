/*
 * Passes each computeScroll call to one optional listener after the base class has run it. The
 * view system makes this call while drawing and while a scroller moves the view.
 */
package com.zenralin.app.ui.common.widget.GroupView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll computation, so the arrows beside it can follow
 * drags, flings and smooth scrolls alike.
 */
public class MyHorizontalScrollViewGroup extends HorizontalScrollView {

    private OnComputeScrollListener onComputeScrollListener;

    public MyHorizontalScrollViewGroup(Context context) {
        super(context);
    }

    public MyHorizontalScrollViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is held: setting a new one replaces the old one, and null stops the
     * reports.
     */
    public void setOnComputeScrollListener(OnComputeScrollListener onComputeScrollListener) {
        this.onComputeScrollListener = onComputeScrollListener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The listener runs after super, so it sees the scroll offset already moved for this
        // frame.
        if (onComputeScrollListener != null) {
            onComputeScrollListener.computeScroll(this);
        }
    }

    public interface OnComputeScrollListener {
        void computeScroll(View v);
    }
}
