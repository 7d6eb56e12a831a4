package com.zenralin.app.common.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input filters for text fields.
 */
public class EditTextUtil {

    /**
     * Removes emoji from the field as they are typed or pasted, since the server does not store
     * them, and tells the user so.
     */
    public static void inputWatcher(final Context context, final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String filtered = removeEmoji(text);
                // Setting the filtered text runs this watcher again, which then finds nothing to
                // remove.
                if (!text.equals(filtered)) {
                    editText.setText(filtered);
                    editText.setSelection(filtered.length());
                    ToastUtil.show(context, "暂不支持输入表情");
                }
            }
        });
    }

    /**
     * Keeps only Chinese characters and Latin letters: "张 三1!" gives "张三".
     */
    public static String stringFilterOnly(String str) {
        return str.replaceAll("[^a-zA-Z\u4E00-\u9FA5]", "");
    }

    /**
     * Drops characters outside the Basic Multilingual Plane (most emoji) and the common symbol and
     * dingbat blocks below it.
     */
    private static String removeEmoji(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            boolean emoji = codePoint > 0xFFFF
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
            if (!emoji) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }
}
