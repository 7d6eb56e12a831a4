package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenralin.app.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a year and month, written back as "yyyy年MM月" (year in characters 0-3, month in 5-6).
 * The dialog opens as soon as it is built, starting at the date given (same form), or at the
 * current month when that text holds no such date.
 */
public class DatePickerDialog extends Dialog {

    private static final int MIN_YEAR = 2000;

    private Context mContext;
    private DateSelectListener mListener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;

    public DatePickerDialog(Context context, String date, DateSelectListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mListener = listener;
        initView(date);
        show();
    }

    private void initView(String date) {
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        int year = maxYear;
        int month = calendar.get(Calendar.MONTH) + 1;
        // "2018年03月" gives 2018 and 3; anything shorter or not numeric keeps the current month.
        if (date != null && date.length() >= 7) {
            try {
                year = Integer.parseInt(date.substring(0, 4));
                month = Integer.parseInt(date.substring(5, 7));
            } catch (NumberFormatException e) {
                year = maxYear;
                month = calendar.get(Calendar.MONTH) + 1;
            }
        }

        int padding = dp(16);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(mContext);
        title.setText("选择摇号开始时间");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(mContext.getResources().getColor(R.color.black));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        LinearLayout pickers = new LinearLayout(mContext);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        layout.addView(pickers);

        yearPicker = new NumberPicker(mContext);
        yearPicker.setMinValue(Math.min(MIN_YEAR, year));
        yearPicker.setMaxValue(Math.max(maxYear, year));
        yearPicker.setValue(year);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickers.addView(yearPicker);
        pickers.addView(label("年"));

        monthPicker = new NumberPicker(mContext);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month < 1 || month > 12 ? 1 : month);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        pickers.addView(monthPicker);
        pickers.addView(label("月"));

        Button btn_confirm = new Button(mContext);
        btn_confirm.setText("确定");
        layout.addView(btn_confirm, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = String.format(Locale.CHINA, "%04d年%02d月", yearPicker.getValue(), monthPicker.getValue());
                dismiss();
                mListener.selectDate(s);
            }
        });

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        setContentView(layout, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.85f),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    private TextView label(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface DateSelectListener {
        void selectDate(String s);
    }
}
