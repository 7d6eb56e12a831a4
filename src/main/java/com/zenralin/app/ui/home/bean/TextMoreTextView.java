package com.zenralin.app.ui.home.bean;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Post text of the car circle list. Text longer than COLLAPSED_LINES lines is cut to that many,
 * with a "展开全文" link below it. The link shows the whole text and becomes "收起", which folds it
 * again. Each setText starts folded.
 */
public class TextMoreTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 5;

    private TextView content;
    private TextView more;
    private boolean expanded;

    public TextMoreTextView(Context context) {
        super(context);
        init(context);
    }

    public TextMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        content = new TextView(context);
        more = new TextView(context);
        more.setTextColor(Color.parseColor("#509CFA"));
        more.setVisibility(GONE);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                more.setText(expanded ? "收起" : "展开全文");
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        expanded = false;
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        more.setVisibility(GONE);
        // The line count is known only after the text has been laid out.
        content.post(new Runnable() {
            @Override
            public void run() {
                if (!expanded && content.getLineCount() > COLLAPSED_LINES) {
                    content.setMaxLines(COLLAPSED_LINES);
                    more.setText("展开全文");
                    more.setVisibility(VISIBLE);
                }
            }
        });
    }
}
