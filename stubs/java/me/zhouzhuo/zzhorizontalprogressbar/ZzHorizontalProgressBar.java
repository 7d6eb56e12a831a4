// Stand-in for me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar (library not served): a rounded
// horizontal progress bar.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its progress out of its maximum as a filled part of a rounded track. The app only places
 * it in a layout, so it shows the start value.
 */
public class ZzHorizontalProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mMax = 100;
    private final int mProgress = 0;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mRect.right = getWidth() * (float) mProgress / mMax;
        mPaint.setColor(0xFFFF6A00);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
