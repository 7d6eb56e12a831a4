package com.zenralin.app.common.utils;

import android.widget.EditText;

import org.json.JSONObject;

/**
 * Small helpers for form fields and JSON answers.
 */
public class Tools {

    /**
     * The field's text with leading and trailing blanks removed.
     */
    public static String getTextValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The value under key read as a string; "" when the key is missing.
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        return jsonObject.optString(key);
    }
}
