/*
 * Reserves a gap of size pixels after each item in getItemOffsets and paints that gap in
 * onDrawOver, so the line sits beside the item's content instead of over it. Both methods read the
 * same orientation and size fields on every layout and draw pass.
 */
package com.zenralin.app.ui.common.widget.sharePopupMenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Line between the items of a RecyclerView list. For a vertical list (orientation 1, as in
 * LinearLayoutManager.VERTICAL) it is drawn under each item; for a horizontal one (0) to the right
 * of each item.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    private final int orientation;
    /**
     * Defaults to 1 px. A change shows after the next layout pass, when offsets are asked for
     * again.
     */
    private int size = 1;
    private final Paint paint = new Paint();

    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Line thickness in pixels.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than 1 is treated as horizontal.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts below the child's bottom margin, inside the reserved gap, and spans the
                // list's width within its padding. Every child gets a line, the last one included.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
