package com.zenralin.app.ui.common.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenralin.app.ui.home.calculation.KeyboardAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Number pad shown at the bottom of the activity in place of the system keyboard, for fields such
 * as an ID number. Keys type at the cursor of the attached field; the last key deletes the
 * character before the cursor.
 */
public class KeyboardUtil {

    /**
     * Keyboard type for ID numbers: the key left of 0 types X.
     */
    private static final int TYPE_IDCARD = 1;
    private static final String KEY_DELETE = "删除";

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private EditText mEditText;
    private String[] mKeys;

    /**
     * isRandom shuffles the ten digit keys; type TYPE_IDCARD adds the X key, any other type leaves
     * that key blank.
     */
    public KeyboardUtil(Activity activity, boolean isRandom, int type) {
        mActivity = activity;
        List<String> digits = new ArrayList<String>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        if (isRandom) {
            Collections.shuffle(digits);
        }
        mKeys = new String[12];
        for (int i = 0; i < 9; i++) {
            mKeys[i] = digits.get(i);
        }
        mKeys[9] = type == TYPE_IDCARD ? "X" : "";
        mKeys[10] = digits.get(9);
        mKeys[11] = KEY_DELETE;
        initPopup();
    }

    private void initPopup() {
        RecyclerView keyboard = new RecyclerView(mActivity);
        keyboard.setBackgroundColor(Color.parseColor("#F0F0F0"));
        keyboard.setLayoutManager(new GridLayoutManager(mActivity, 3));
        KeyboardAdapter adapter = new KeyboardAdapter(mActivity, mKeys);
        adapter.setOnItemTouchListener(new KeyboardAdapter.OnItemTouchListener() {
            @Override
            public void onTouch(int position) {
                onKey(mKeys[position]);
            }
        });
        keyboard.setAdapter(adapter);

        mPopupWindow = new PopupWindow(keyboard, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the field keeps its focus and cursor and touches elsewhere still reach
        // the screen.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void onKey(String key) {
        if (mEditText == null || key.length() == 0) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        if (KEY_DELETE.equals(key)) {
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    /**
     * Binds the pad to editText, hides the system keyboard and shows the pad. Calling it again for
     * the field already shown changes nothing.
     */
    public void attachTo(EditText editText) {
        mEditText = editText;
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideKeyboard() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
