/*
 * Sizes the stars from the view's height. onMeasure asks for 16 dp of star height plus padding and
 * the width of the row, while onDraw and onTouchEvent both take star size and gap from the
 * laid-out height, so drawn stars and touch positions line up. Every change of the mark passes
 * through setStarMark, which clamps, rounds and redraws.
 */
package com.zenralin.app.ui.mine.reserve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a mark from 0 to 5; a fraction fills part of a star. While touchable,
 * touching or dragging along the row sets the mark and tells the listener. With integer marks on,
 * a mark is rounded up to whole stars, so 3.2 becomes 4.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FULL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    /**
     * Kept within 0 to 5, and whole while integerMark is on, since setStarMark is its only writer.
     */
    private float starMark = 0f;
    private boolean integerMark = false;
    private boolean touchable = true;
    private OnStarChangeListener onStarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float density;

    public StarBar(Context context) {
        super(context);
        init(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStarMark(float mark) {
        // Clamps, then rounds up: 7 becomes 5 and -1 becomes 0. With integer marks, 0.01 becomes 1
        // while 0 stays 0.
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(value) : value;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        // Re-applies the mark so that turning integer marks on rounds it at once; turning them off
        // keeps the rounded value.
        setStarMark(starMark);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    /**
     * Star size and gap, from the view height when it is set, else 16 dp stars 4 dp apart.
     */
    private float starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h : 16 * density;
    }

    private float gap() {
        return starSize() / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = 16 * density;
        int desiredHeight = (int) size + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        float star = height - getPaddingTop() - getPaddingBottom();
        if (star <= 0) {
            star = size;
        }
        // Five stars and four quarter-star gaps make six star widths: at density 2, 32 px stars
        // give 160 + 32 = 192 px plus horizontal padding.
        int desiredWidth = (int) (star * STAR_COUNT + star / 4 * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float gap = gap();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            // For mark 2.5, stars 0 and 1 fill fully, star 2 fills half and stars 3 and 4 not at
            // all.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0) {
                // The clip limits the gold copy to the left part of the grey star; restoring the
                // saved state keeps the clip from cutting the next star.
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_FULL);
                canvas.drawPath(starPath, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        starPath.reset();
        // Ten points, starting straight up at π/2 and stepping 36 degrees, alternate the outer
        // radius and 0.4 of it; y is subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                float gap = gap();
                float x = event.getX() - getPaddingLeft();
                // With 32 px stars and 8 px gaps, x = 100 lies 20 px into star 2, giving 2 + 20/32
                // = 2.625. A touch in a gap fills the star before it, and one past the row is
                // clamped to 5.
                int index = (int) (x / (size + gap));
                float within = x - index * (size + gap);
                float mark = index + Math.min(1f, Math.max(0f, within / size));
                float old = starMark;
                setStarMark(mark);
                // The mark is compared after clamping and rounding, so the listener hears only
                // real changes of the stored mark.
                if (onStarChangeListener != null && starMark != old) {
                    onStarChangeListener.onStarChange(starMark);
                }
                // Consuming ACTION_DOWN makes the view receive the rest of the gesture's MOVE and
                // UP events.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
