package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

/**
 * Bottom popup that picks 男 or 女. Confirm hands the chosen text to the listener and closes;
 * cancel or a touch outside only closes. The texts handed over are the constants "男" and "女".
 */
public class GenderPopWin extends PopupWindow {

    private static final String[] GENDERS = {"男", "女"};

    private Context mContext;
    private OnGenderListener mListener;
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextSize;
    private int viewTextSize;
    private NumberPicker genderPicker;

    private GenderPopWin(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        textCancel = builder.textCancel;
        textConfirm = builder.textConfirm;
        colorCancel = builder.colorCancel;
        colorConfirm = builder.colorConfirm;
        btnTextSize = builder.btnTextSize;
        viewTextSize = builder.viewTextSize;
        initView();
    }

    private void initView() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancelBtn = barButton(textCancel, colorCancel);
        bar.addView(cancelBtn);
        View space = new View(mContext);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        Button confirmBtn = barButton(textConfirm, colorConfirm);
        bar.addView(confirmBtn);

        genderPicker = new NumberPicker(mContext);
        genderPicker.setMinValue(0);
        genderPicker.setMaxValue(GENDERS.length - 1);
        genderPicker.setDisplayedValues(GENDERS);
        genderPicker.setValue(0);
        genderPicker.setWrapSelectorWheel(false);
        genderPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams pickerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerLp.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(genderPicker, pickerLp);
        applyTextSize(genderPicker, viewTextSize);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onGenderPickCompleted(GENDERS[genderPicker.getValue()]);
            }
        });

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private Button barButton(String text, int color) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSize);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /**
     * Only the picker's own text field follows the size; the wheel draws with its default paint.
     */
    private void applyTextSize(ViewGroup picker, int size) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof android.widget.TextView) {
                ((android.widget.TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * Shows the popup along the bottom of the activity's window.
     */
    public void showPopWin(Activity activity) {
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public static class Builder {
        private Context context;
        private OnGenderListener listener;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;
        private int viewTextSize = 25;

        public Builder(Context context, OnGenderListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        public GenderPopWin build() {
            return new GenderPopWin(this);
        }
    }

    public interface OnGenderListener {
        void onGenderPickCompleted(String gender);
    }
}
