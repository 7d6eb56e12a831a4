package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title line meant to roll through several texts. Its only caller (the old home page) implements
 * the click listener but never hands it texts or the listener, so it shows its own text like a
 * plain TextView.
 */
public class VerticalRollingTextView extends TextView {

    public VerticalRollingTextView(Context context) {
        super(context);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView view, int position);
    }
}
