// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.TimePickerView (library not served): a dialog of
// number wheels that picks a date and time within a range.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows one wheel per field switched on by {@link Builder#setType(boolean[])} (year, month, day,
 * hour, minute, second). The fields not shown keep the value of the starting date. On "确定" the
 * picked time, moved into the range if it lies outside, goes to the {@link OnTimeSelectListener}.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        /**
         * v is the view whose click confirmed the choice.
         */
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;
        private boolean[] mType = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /**
         * The time the wheels start on; now when not set.
         */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        /**
         * The earliest and latest time that can be picked.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /**
         * Which of year, month, day, hour, minute and second get a wheel.
         */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final AlertDialog mDialog;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        Calendar start = clamp((Calendar) (builder.mDate != null ? builder.mDate : Calendar.getInstance()).clone());
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < mPickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            mPickers[i] = picker;
            if (builder.mType[i]) {
                wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        int minYear = builder.mStartDate != null ? builder.mStartDate.get(Calendar.YEAR) : 1900;
        int maxYear = builder.mEndDate != null ? builder.mEndDate.get(Calendar.YEAR) : 2100;
        setRange(0, minYear, maxYear, start.get(Calendar.YEAR));
        setRange(1, 1, 12, start.get(Calendar.MONTH) + 1);
        setRange(2, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, start.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, start.get(Calendar.MINUTE));
        setRange(5, 0, 59, start.get(Calendar.SECOND));
        // The number of days follows the year and month on the wheels.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
                setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), mPickers[2].getValue());
            }
        };
        mPickers[0].setOnValueChangedListener(monthChanged);
        mPickers[1].setOnValueChangedListener(monthChanged);
        mDialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, mPickers[2].getValue(),
                                mPickers[3].getValue(), mPickers[4].getValue(), mPickers[5].getValue());
                        mBuilder.mListener.onTimeSelect(clamp(picked).getTime(),
                                mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker picker = mPickers[index];
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.min(Math.max(value, min), max));
        picker.setWrapSelectorWheel(false);
    }

    private Calendar clamp(Calendar time) {
        if (mBuilder.mStartDate != null && time.before(mBuilder.mStartDate)) {
            return (Calendar) mBuilder.mStartDate.clone();
        }
        if (mBuilder.mEndDate != null && time.after(mBuilder.mEndDate)) {
            return (Calendar) mBuilder.mEndDate.clone();
        }
        return time;
    }

    public void show() {
        mDialog.show();
    }
}
