// Stand-in for the modified RangeSeekBar the app was built against (org.florescu.android.rangeseekbar.RangeSeekBar;
// the served 0.3.0 lacks OnToHost and has another listener signature): a bar with two thumbs over 0..100.
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Selects a range of whole numbers between {@link #ABSOLUTE_MIN} and {@link #ABSOLUTE_MAX}.
 * Dragging a thumb reports the new range (as Integers) to the change listener on every move;
 * lifting the finger afterwards calls {@link OnToHost#onToHost()}, so the host can act once per
 * drag. Setting a value in code reports nothing.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
    }

    /**
     * Told when the user lets go of a thumb.
     */
    public interface OnToHost {
        void onToHost();
    }

    private static final int ABSOLUTE_MIN = 0;
    private static final int ABSOLUTE_MAX = 100;
    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mLineHeight;
    private int mSelectedMin = ABSOLUTE_MIN;
    private int mSelectedMax = ABSOLUTE_MAX;
    private int mPressedThumb = THUMB_NONE;
    private OnRangeSeekBarChangeListener mListener;
    private OnToHost mOnToHost;

    /**
     * Only View attributes such as padding are read from attrs here. The library's own attributes,
     * such as its range and colours, have no effect, so the range always stays 0..100.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setSelectedMinValue(Number value) {
        mSelectedMin = Math.max(ABSOLUTE_MIN, Math.min(value.intValue(), mSelectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        mSelectedMax = Math.min(ABSOLUTE_MAX, Math.max(value.intValue(), mSelectedMin));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setOnToHost(OnToHost onToHost) {
        mOnToHost = onToHost;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float minX = toX(mSelectedMin);
        float maxX = toX(mSelectedMax);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawRect(toX(ABSOLUTE_MIN), centerY - mLineHeight / 2, toX(ABSOLUTE_MAX), centerY + mLineHeight / 2, mPaint);
        mPaint.setColor(0xFFFF6A00);
        canvas.drawRect(minX, centerY - mLineHeight / 2, maxX, centerY + mLineHeight / 2, mPaint);
        for (float x : new float[]{minX, maxX}) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, centerY, mThumbRadius - 1, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFFF6A00);
            canvas.drawCircle(x, centerY, mThumbRadius - 1, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = thumbAt(event.getX());
                if (mPressedThumb == THUMB_NONE) {
                    return false;
                }
                // The bar keeps the drag even inside a scrolling parent.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != THUMB_NONE) {
                    moveThumb(toValue(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedThumb != THUMB_NONE) {
                    mPressedThumb = THUMB_NONE;
                    setPressed(false);
                    if (mOnToHost != null) {
                        mOnToHost.onToHost();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(int value) {
        int oldMin = mSelectedMin;
        int oldMax = mSelectedMax;
        if (mPressedThumb == THUMB_MIN) {
            mSelectedMin = Math.min(value, mSelectedMax);
        } else {
            mSelectedMax = Math.max(value, mSelectedMin);
        }
        if (oldMin != mSelectedMin || oldMax != mSelectedMax) {
            invalidate();
            if (mListener != null) {
                mListener.onRangeSeekBarValuesChanged(this, Integer.valueOf(mSelectedMin), Integer.valueOf(mSelectedMax));
            }
        }
    }

    /**
     * The thumb under x (within twice its radius), the nearer one when both are; when both sit
     * at the same place, the one that can still move towards x.
     */
    private int thumbAt(float x) {
        float toMin = Math.abs(x - toX(mSelectedMin));
        float toMax = Math.abs(x - toX(mSelectedMax));
        float reach = mThumbRadius * 2;
        if (toMin > reach && toMax > reach) {
            return THUMB_NONE;
        }
        if (toMin == toMax) {
            return x < toX(mSelectedMin) ? THUMB_MIN : THUMB_MAX;
        }
        return toMin < toMax ? THUMB_MIN : THUMB_MAX;
    }

    private float toX(int value) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        return left + (right - left) * (value - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN);
    }

    private int toValue(float x) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        if (right <= left) {
            return ABSOLUTE_MIN;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return Math.round(ABSOLUTE_MIN + ratio * (ABSOLUTE_MAX - ABSOLUTE_MIN));
    }
}
