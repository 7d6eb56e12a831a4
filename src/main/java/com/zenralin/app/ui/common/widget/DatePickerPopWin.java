/*
 * Builds a date popup in code from a Builder that carries the texts, colours, text sizes, year
 * range and start date. The constructor copies the builder's values into fields before calling
 * initView, which reads them to build a button bar over three NumberPicker wheels. One listener on
 * the year and month wheels resizes the day wheel. The confirm button reads all three wheels,
 * closes the popup and calls the listener. showPopWin places the popup at the bottom of the given
 * activity.
 */
package com.zenralin.app.ui.common.widget;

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
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom popup with year, month and day wheels. Confirm hands the date to the listener as numbers
 * (month 1-12) and as "yyyy-MM-dd", then closes; cancel or a touch outside only closes.
 */
public class DatePickerPopWin extends PopupWindow {

    private Context mContext;
    private OnDatePickedListener mListener;
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextSize;
    private int viewTextSize;
    private int minYear;
    private int maxYear;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /**
     * This constructor is private, so instances come only from Builder.build(). Every field must
     * be set before initView, because the buttons and wheels read them there.
     */
    private DatePickerPopWin(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        textCancel = builder.textCancel;
        textConfirm = builder.textConfirm;
        colorCancel = builder.colorCancel;
        colorConfirm = builder.colorConfirm;
        btnTextSize = builder.btnTextSize;
        viewTextSize = builder.viewTextSize;
        minYear = builder.minYear;
        maxYear = builder.maxYear;
        initView(builder.dateChose);
    }

    private void initView(String dateChose) {
        Calendar chosen = Calendar.getInstance();
        // A text that is not a "yyyy-MM-dd" date (such as 请选择) keeps today.
        if (dateChose != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // With strict parsing, a text such as 2019-02-30 throws ParseException instead of
                // rolling over into March, so the wheels start at today.
                format.setLenient(false);
                chosen.setTime(format.parse(dateChose));
            } catch (ParseException e) {
                chosen = Calendar.getInstance();
            }
        }
        // Clamps only the start year into the range: with minYear 1900 and maxYear 2020, a parsed
        // 1850 starts at 1900 and 2030 starts at 2020, while month and day come from the parsed
        // date.
        int year = Math.min(Math.max(chosen.get(Calendar.YEAR), minYear), maxYear);

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancelBtn = barButton(textCancel, colorCancel);
        bar.addView(cancelBtn);
        // A zero-width spacer with weight 1 takes all the spare width, which pushes cancel to the
        // left edge and confirm to the right edge.
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1));
        Button confirmBtn = barButton(textConfirm, colorConfirm);
        bar.addView(confirmBtn);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        yearPicker = wheel(minYear, maxYear, year);
        // Calendar months count from 0, so 1 is added to show 1 to 12.
        monthPicker = wheel(1, 12, chosen.get(Calendar.MONTH) + 1);
        // The day range uses the clamped year. For a start date of 2016-02-29 with maxYear 2015,
        // the range is 1 to 28 and wheel() lowers the day to 28.
        dayPicker = wheel(1, daysOf(year, chosen.get(Calendar.MONTH) + 1), chosen.get(Calendar.DAY_OF_MONTH));
        wheels.addView(yearPicker);
        wheels.addView(label("年"));
        wheels.addView(monthPicker);
        wheels.addView(label("月"));
        wheels.addView(dayPicker);
        wheels.addView(label("日"));

        // The day wheel follows the month length, so 2019-02 offers 1 to 28.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The listener reads both wheels instead of newVal, so the same listener serves
                // year and month changes. Moving from 31 March to February in 2019 gives 28 days
                // and lowers the day to 28.
                int days = daysOf(yearPicker.getValue(), monthPicker.getValue());
                // The chosen day is kept when the new month is long enough. It is lowered only
                // when the month is shorter and never raised when the month is longer.
                int day = Math.min(dayPicker.getValue(), days);
                dayPicker.setMaxValue(days);
                dayPicker.setValue(day);
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y = yearPicker.getValue();
                int m = monthPicker.getValue();
                int d = dayPicker.getValue();
                dismiss();
                // The month is already 1 to 12 here, and the format pads each part, so 2019, 3, 7
                // becomes 2019-03-07.
                mListener.onDatePickCompleted(y, m, d, String.format(Locale.CHINA, "%04d-%02d-%02d", y, m, d));
            }
        });

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and touchable outside, with a background drawable set, so a touch
        // outside it closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Turns the 1 to 12 month into Calendar's 0-based month. clear() drops the current time and
     * day, so the calendar lands on day 1 of that month; for 2020 and month 2 the result is 29.
     */
    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamping into [min, max] stops an out-of-range start value from reaching setValue.
        picker.setValue(Math.min(Math.max(value, min), max));
        // Blocks focus on the picker's inner text field, so a tap does not bring up a keyboard and
        // the value changes only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Only direct TextView children of the picker get the text size.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof TextView) {
                ((TextView) picker.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, viewTextSize);
            }
        }
        return picker;
    }

    private TextView label(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewTextSize);
        return tv;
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
     * Shows the popup along the bottom of the activity's window.
     */
    public void showPopWin(Activity activity) {
        // A null activity shows nothing.
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int minYear = 1900;
        /**
         * Defaults to next year, counted when the Builder is created rather than when the popup is
         * built.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        /**
         * Left null unless it is set, which makes the wheels start at today.
         */
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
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

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * The date the wheels start at, as "yyyy-MM-dd".
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        /**
         * Each call builds a new popup from the builder's current settings.
         */
        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
