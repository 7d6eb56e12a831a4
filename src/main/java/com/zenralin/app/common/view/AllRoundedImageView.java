/*
 * Clips the normal ImageView drawing to a rounded rectangle. The rectangle is rebuilt from the
 * current width and height on every draw, so the corners follow any resize. The radius is fixed in
 * dp and turned into pixels once, at construction.
 */
package com.zenralin.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with all four corners rounded, used for the pictures of a banner whose pages sit side
 * by side.
 */
public class AllRoundedImageView extends ImageView {

    /**
     * Corner radius in dp; at density 2 it becomes 12 px.
     */
    private static final float RADIUS_DP = 6;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public AllRoundedImageView(Context context) {
        super(context);
        init(context);
    }

    public AllRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AllRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving first and restoring to that count after super.onDraw keeps the clip from cutting
        // anything drawn on the canvas after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
