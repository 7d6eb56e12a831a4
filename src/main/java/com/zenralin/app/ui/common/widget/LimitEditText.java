package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field for a person's name: it lets in only Chinese characters, Latin letters and the
 * middle dot used in transcribed names; anything else typed or pasted is dropped.
 */
public class LimitEditText extends EditText {

    public LimitEditText(Context context) {
        super(context);
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isNameChar(c)) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // null keeps the input as it is.
                return changed ? kept.toString() : null;
            }
        };
        setFilters(filters);
    }

    private static boolean isNameChar(char c) {
        return (c >= '\u4e00' && c <= '\u9fa5')
                || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || c == '\u00b7';
    }
}
