/*
 * Shows a 24-hour time picker for a day the caller has already chosen, and hands the picked time
 * back through CallBack. The constructor only stores the date and the callback, and onCreate
 * builds the views, so the picker exists only after the dialog is first shown. On confirm, if the
 * chosen day is today in the GMT+08:00 zone, the time must be at least 30 minutes from now. If it
 * is not, a toast appears and the dialog stays open; otherwise the callback gets the formatted
 * time and the dialog closes.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.ToastUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class TimePickerDialog extends Dialog {

    /**
     * This is the date chosen before the dialog opened. The month must be zero-based, as
     * Calendar.MONTH is, or the same-day check never matches.
     */
    int selectedYear, selectedMonth, selectedDay;
    Context mContext;
    TimePicker timePicker;
    Button btn_completed;
    CallBack mCallBack;

    public TimePickerDialog(@NonNull Context context, int selectedYear, int selectedMonth, int selectedDay, CallBack callBack) {
        super(context, R.style.CommonDialog);
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.mContext = context;
        this.mCallBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the wrap-content params passed to setContentView
        // decide its size.
        View view = inflater.inflate(R.layout.dialog_time_picker, null);
        this.setContentView(view, lp);
        //获取时间选择器
        timePicker = findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        btn_completed = findViewById(R.id.btn_completed_selected);
        btn_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //获取当前时间
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The threshold is now plus 1800 seconds, passed as a seconds string, and fields 3
                // and 4 of the result are read as its hour and minute. For example, at 14:50 the
                // threshold is 15:20.
                String time = System.currentTimeMillis() / 1000 + 30 * 60 + "";
                String[] now = DateUtils.timestamp(time);
                int hour = Integer.valueOf(now[3]);
                int minute = Integer.valueOf(now[4]);
                //判断是否选择当日
                if (selectedYear == year && selectedMonth == month && selectedDay == day) {
                    //判断是否满足提前30分钟
                    // A threshold hour below the current hour means the threshold is already tomorrow.
                    if (hour < Integer.valueOf(DateUtils.timestamp(System.currentTimeMillis() / 1000 + "")[3]) || timePicker.getCurrentHour() < hour) {
                        ToastUtil.show(mContext, "预约需提前30分钟");
                        return;
                    } else if (timePicker.getCurrentHour() == hour) {
                        if (timePicker.getCurrentMinute() < minute) {
                            ToastUtil.show(mContext, "预约需提前30分钟");
                            return;
                        }
                    }
                }
                // Minutes are not zero-padded, so 9:05 gives "9时5分".
                String time1 = timePicker.getCurrentHour() + "时" + timePicker.getCurrentMinute() + "分";
                mCallBack.getSelectedTime(time1, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                dismiss();
            }
        });
    }

    /**
     * Call this only after the dialog has been shown, since timePicker is assigned in onCreate.
     */
    public void setCurrentTime(int hour, int minute) {
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    public interface CallBack {
        void getSelectedTime(String time, int selectedHour, int selectedMinute);
    }
}
