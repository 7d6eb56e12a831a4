/*
 * Divides the padded height into 26 equal rows and draws each letter centred in its row near the
 * right edge. Touch handling sets currentIndex and touchY; onDraw reads them to push nearby
 * letters left and to draw the bubble. A currentIndex of -1 means no finger is down, and the bar
 * is then drawn flat. The listener is called only when the row under the finger changes, not on
 * every move.
 */
package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. While a finger is on it the letters near the finger bulge out to the
 * left like a wave, the touched letter is shown enlarged in a bubble, and each newly touched
 * letter is reported to the listener.
 */
public class WaveSideBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnSelectIndexItemListener onSelectIndexItemListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float textSize;
    private float waveRadius;
    private float bubbleRadius;
    /**
     * -1 while no finger is down; otherwise the row under the finger, kept within 0..25.
     */
    private int currentIndex = -1;
    /**
     * Raw y of the finger; it centres both the wave and the bubble.
     */
    private float touchY;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be read before setSizeScale, which multiplies by it.
        density = context.getResources().getDisplayMetrics().density;
        setSizeScale(1f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint.setColor(Color.parseColor("#FF509CFA"));
    }

    /**
     * Scales the letters, the wave and the bubble together; 1 is the normal size.
     */
    protected void setSizeScale(float scale) {
        // At density 3 and scale 1 the text is 36px, the wave reaches 120px and the bubble radius
        // is 72px.
        textSize = 12 * density * scale;
        waveRadius = 40 * density * scale;
        bubbleRadius = 24 * density * scale;
        textPaint.setTextSize(textSize);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    private float itemHeight() {
        // E.g. a height of 520 with no padding gives rows of 20px.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float baseX = getWidth() - getPaddingRight() - textSize;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // drawText places text by its baseline, so this shift centres the glyph box on centerY.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            float x = baseX;
            if (currentIndex != -1) {
                // Letters within waveRadius of the finger move left, the nearest the furthest.
                float distance = Math.abs(centerY - touchY);
                if (distance < waveRadius) {
                    // The cosine falls from 1 at the finger to 0 at waveRadius, so the shift runs
                    // from 1.5 text sizes down to none. E.g. waveRadius 120 and a letter 60px
                    // away: cos(π/4) ≈ 0.71, so 36px text moves about 38px left.
                    x -= (float) (textSize * 1.5f * Math.cos(distance / waveRadius * Math.PI / 2));
                }
            }
            textPaint.setColor(i == currentIndex ? Color.parseColor("#FF509CFA") : Color.parseColor("#666666"));
            textPaint.setFakeBoldText(i == currentIndex);
            canvas.drawText(INDEX_ITEMS[i], x, centerY + baselineShift, textPaint);
        }
        if (currentIndex != -1) {
            // The bubble sits left of the furthest-shifted letter, but at least its radius from
            // the left edge so it is never cut off.
            float bubbleX = Math.max(bubbleRadius, baseX - textSize * 1.5f - bubbleRadius * 1.5f);
            canvas.drawCircle(bubbleX, touchY, bubbleRadius, bubblePaint);
            textPaint.setColor(Color.WHITE);
            float size = textPaint.getTextSize();
            textPaint.setTextSize(bubbleRadius);
            Paint.FontMetrics bfm = textPaint.getFontMetrics();
            canvas.drawText(INDEX_ITEMS[currentIndex], bubbleX, touchY - (bfm.ascent + bfm.descent) / 2, textPaint);
            // Restores the letter size after drawing the bubble letter, so the next frame's
            // letters are not drawn at bubble size.
            textPaint.setTextSize(size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the letter column start a selection.
                if (event.getX() < getWidth() - getPaddingRight() - textSize * 2.5f) {
                    return false;
                }
            // A down that passes the check falls through, so a row is selected at once.
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                // E.g. rows of 20px and touchY 95 give row 4, E; a finger above or below the bar
                // gives a row outside 0..25, clamped to A or Z.
                int index = (int) ((touchY - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                // Redraws on every move, because the wave follows touchY even within one row.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release hides the bubble and flattens the wave; the listener is not told.
                currentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
