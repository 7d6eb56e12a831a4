/*
 * Lets the user pick a reservation day within the next 30 days across two month grids, then a time
 * of day, and passes the result on. initParams restores any earlier choice from the shared data
 * keeper before it builds the calendars and the time picker. A tap on either grid moves a single
 * white-text marker between the two views, tracked by lastChooseDay and CHOOSE_FLAG, and rebuilds
 * selectedDate through SaveAndSetDate. The completion button joins the displayed date and time
 * into one string and rejects times less than 30 minutes away. It then stores the choice and
 * closes, first opening the reservation screen when the "from" extra names
 * LocalMerchantDetailActivity.
 */
package com.zenralin.app.ui.home.merchant;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.LastChooseTime;
import com.zenralin.app.ui.main.MerchantReserveActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DatePickerActivity extends BaseActivity {


    @BindView(R.id.calendarViewFirst)
    public MaterialCalendarView calendarViewFirst;
    @BindView(R.id.calendarViewSecond)
    public MaterialCalendarView calendarViewSecond;
    @BindView(R.id.tv_firstTitle)
    TextView tv_firstTitle;
    @BindView(R.id.tv_secondTitle)
    TextView tv_secondTitle;


    /**
     * Both are captured when the activity object is created. maxDate is moved forward later in
     * initCalenderView, while currentDate stays at that moment and decides which grid a restored
     * date belongs to.
     */
    Calendar currentDate = Calendar.getInstance();
    Calendar maxDate = Calendar.getInstance();  //maxDate 是当前日期之后30天的日期
    /**
     * Holds the picked year, 0-based month and day. It stays at zeros until a day is tapped or an
     * earlier choice is restored, and it feeds both the time dialog and the year in the final
     * string.
     */
    ChooseDate chooseDate = new ChooseDate();

    /**
     * Either "0" (first grid) or "1" (second grid). The listeners read it to learn which view
     * still carries lastChooseDay, so the old marker is removed from the right one.
     */
    String CHOOSE_FLAG;    //存储用户操作日历的哪个刻度尺
    SelectedDayDecorator lastChooseDay;    //用户上一个操作的日期
    SelectedDayDecorator currentChooseDay;    //用户操作的当前日期

    /**
     * Read from the launching intent. Only the value "LocalMerchantDetailActivity" changes what
     * happens on completion.
     */
    private String from = "";
    private String selectedDate = "";   //进过选择后的结果，格式如“10月30日（星期二）”
    private String selectedTime = "";   //进过选择后的结果，格式如“21时04分”

    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.ll_time_selected)
    LinearLayout ll_time_selected;
    @BindView(R.id.tv_time_selected)
    TextView tv_time_selected;
    @BindView(R.id.btn_time_selected_completed)
    Button btn_time_selected_completed;

    /**
     * Collects year, month, day, hour and minute of the choice. It is saved under "lastChooseTime"
     * on completion so the next visit can restore it.
     */
    private LastChooseTime lastChooseTime = new LastChooseTime();

    /**
     * 32 flags indexed directly by day of month, with index 0 unused; true greys out and disables
     * that day in the matching grid.
     */
    ArrayList<Boolean> disabledDaysFirst = new ArrayList<>();
    ArrayList<Boolean> disabledDaysSecond = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_picker;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("您想什么时间预约?");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The launching intent must carry extras with a "from" string; a missing bundle fails
        // here.
        from = getIntent().getExtras().getString("from");
        // Restoring runs before the grids are set up, so lastChooseDay and CHOOSE_FLAG are already
        // set when the first tap arrives.
        if (MyApplication.sDataKeeper.get("lastChooseTime")!=null) {
            lastChooseTime = (LastChooseTime) MyApplication.sDataKeeper.get("lastChooseTime");
            ResetChooseDate();
        }
        initCalenderView();
        initTimePicker();
    }

    private void initCalenderView() {

        maxDate.add(Calendar.DATE, 30);
        // 30 days ahead can fall two months on (late January); the second grid then covers the
        // whole next month.
        boolean wholeNextMonth = (maxDate.get(Calendar.MONTH) - currentDate.get(Calendar.MONTH) + 12) % 12 == 2;
        if (wholeNextMonth) {
            // Subtracting the day of month steps back to the last day of the previous month.
            // Example: Jan 31 plus 30 days is Mar 2 in a non-leap year; minus 2 days gives Feb 28,
            // so the second grid shows February.
            maxDate.add(Calendar.DATE, -maxDate.get(Calendar.DATE));
        }
        int minYear = currentDate.get(Calendar.YEAR);
        int minMonth = currentDate.get(Calendar.MONTH);
        int minDay = currentDate.get(Calendar.DATE);

        int maxYear = maxDate.get(Calendar.YEAR);
        int maxMonth = maxDate.get(Calendar.MONTH);
        // 32 exceeds every day index, so in that case no day of the second month is disabled.
        int maxDay = wholeNextMonth ? 32 : maxDate.get(Calendar.DATE);


        // Disables every day before today in the current month, and when the whole window lies in
        // this month, the day 30 days ahead and later. Example: today is the 15th, so indices
        // 0..14 are true and the 15th onward stays selectable.
        for (int i = 0; i < 32; i++) {
            disabledDaysFirst.add(minDay > i || (maxMonth == minMonth && maxDay <= i));
        }


        for (int i = 0; i < 32; i++) {
            // Days from maxDay onward are disabled in the second grid. Example: today Oct 15 gives
            // maxDate Nov 14, so Nov 1 to 13 stay selectable and the 14th onward are greyed.
            disabledDaysSecond.add(maxDay <= i);
        }

        // Titles use the 0-based months from Calendar.MONTH, which match the cases in getMonth.
        tv_firstTitle.setText(getMonth(minMonth));
        tv_secondTitle.setText(getMonth(maxMonth));

        // Slides the bottom bar up from one own height below its place, over 200 ms. It plays only
        // when the bar goes from GONE to VISIBLE.
        final TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);
        calendarViewFirst.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Only one grid may show a selection, so the other grid is cleared on every tap.
                calendarViewSecond.clearSelection();
                if (bottom.getVisibility() == View.GONE) {
                    bottom.startAnimation(mShowAction);
                    bottom.setVisibility(View.VISIBLE);
                }
                // No earlier marker exists yet, so a marker is only added to this grid.
                if (lastChooseDay == null) {
                    currentChooseDay = new SelectedDayDecorator(date);
                    calendarViewFirst.addDecorator(currentChooseDay);
                    CHOOSE_FLAG = "0";
                    lastChooseDay = currentChooseDay;

                } else {
                    if (CHOOSE_FLAG.equals("0")) {        //如果上次用户点击的是第一个日历，则要增加and移除的View均为第一个日历
                        calendarViewFirst.removeDecorator(lastChooseDay);
                        currentChooseDay = new SelectedDayDecorator(date);
                        calendarViewFirst.addDecorator(currentChooseDay);
                        lastChooseDay = currentChooseDay;
                    } else if (CHOOSE_FLAG.equals("1")) {
                        // The previous marker lives on the second grid, so it is removed there
                        // even though the new marker goes on the first.
                        calendarViewSecond.removeDecorator(lastChooseDay);
                        currentChooseDay = new SelectedDayDecorator(date);
                        calendarViewFirst.addDecorator(currentChooseDay);
                        lastChooseDay = currentChooseDay;
                    }
                    CHOOSE_FLAG = "0";
                }
                // The picked date is copied before SaveAndSetDate so that the time dialog and the
                // final string use it.
                chooseDate.setYear(date.getYear());
                chooseDate.setMonth(date.getMonth());
                chooseDate.setDay(date.getDay());
                SaveAndSetDate(date);

            }
        });
        calendarViewFirst.setWeekDayLabels(new CharSequence[]{"日", "一", "二", "三", "四", "五", "六"});
        // The month title bar is hidden because tv_firstTitle already shows the month name.
        calendarViewFirst.addDecorator(new PrimeDayDisableDecorator(disabledDaysFirst.toArray()));
        calendarViewFirst.addDecorator(new CurrentDayDecorator());
        calendarViewFirst.setTopbarVisible(false);
        // Limits the first grid to the current month. Days outside the 30-day window are disabled
        // by the decorator above, not by these bounds.
        calendarViewFirst.state().edit()
                .setMinimumDate(CalendarDay.from(minYear, minMonth, 1))
                .setMaximumDate(CalendarDay.from(minYear, minMonth, 31))
                .commit();

        // The second month is shown only when the window reaches past its 1st.
        calendarViewSecond.setVisibility(maxMonth != minMonth && maxDay > 1 ? View.VISIBLE : View.GONE);
        tv_secondTitle.setVisibility(maxMonth != minMonth && maxDay > 1 ? View.VISIBLE : View.GONE);

        // Mirrors the first grid's listener with the two views swapped; CHOOSE_FLAG ends as "1".
        calendarViewSecond.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                calendarViewFirst.clearSelection();
                if (bottom.getVisibility() == View.GONE) {
                    bottom.startAnimation(mShowAction);
                    bottom.setVisibility(View.VISIBLE);
                }
                if (lastChooseDay == null) {
                    currentChooseDay = new SelectedDayDecorator(date);
                    calendarViewSecond.addDecorator(currentChooseDay);
                    CHOOSE_FLAG = "1";
                    lastChooseDay = currentChooseDay;
                } else {
                    if (CHOOSE_FLAG.equals("0")) {        //如果上次用户点击的是第一个日历，则从第一个日历移除上次的标记
                        calendarViewFirst.removeDecorator(lastChooseDay);
                        currentChooseDay = new SelectedDayDecorator(date);
                        calendarViewSecond.addDecorator(currentChooseDay);
                        lastChooseDay = currentChooseDay;
                    } else if (CHOOSE_FLAG.equals("1")) {
                        calendarViewSecond.removeDecorator(lastChooseDay);
                        currentChooseDay = new SelectedDayDecorator(date);
                        calendarViewSecond.addDecorator(currentChooseDay);
                        lastChooseDay = currentChooseDay;
                    }
                    CHOOSE_FLAG = "1";
                }
                chooseDate.setYear(date.getYear());
                chooseDate.setMonth(date.getMonth());
                chooseDate.setDay(date.getDay());
                SaveAndSetDate(date);
            }
        });
        calendarViewSecond.setWeekDayLabels(new CharSequence[]{"日", "一", "二", "三", "四", "五", "六"});
        calendarViewSecond.addDecorator(new PrimeDayDisableDecorator(disabledDaysSecond.toArray()));
        calendarViewSecond.setTopbarVisible(false);
        // Limits the second grid to maxDate's year and month, so a December-to-January window
        // lands in the right year.
        calendarViewSecond.state().edit()
                .setMinimumDate(CalendarDay.from(maxYear, maxMonth, 1))
                .setMaximumDate(CalendarDay.from(maxYear, maxMonth, 31))
                .commit();


    }

    /**
     * Plain holder for the picked date. CalendarDay values are copied into it field by field.
     */
    private class ChooseDate {
        int year, month, day;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

    }

    /**
     * Greys out and disables each day whose flag in the given array is true. The array is read by
     * day of month, so it must hold at least 32 Boolean entries.
     */
    private static class PrimeDayDisableDecorator implements DayViewDecorator {

        Object[] mObjects;

        public PrimeDayDisableDecorator(Object[] objects) {
            mObjects = objects;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {

            // Unboxes the Boolean stored at the day-of-month index; CalendarDay days start at 1.
            return (boolean) mObjects[day.getDay()];
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(0xffc9c9c9));
            view.setDaysDisabled(true);
        }
    }

    private void initTimePicker() {
        ll_time_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the picked date, or zeros when none has been chosen yet. Its
                // callback stores hour and minute, keeps the display text and refreshes the label
                // as date plus time.
                final com.zenralin.app.ui.common.dialog.TimePickerDialog timePickerDialog = new com.zenralin.app.ui.common.dialog.TimePickerDialog(DatePickerActivity.this, chooseDate.getYear(), chooseDate.getMonth(), chooseDate.getDay(), new com.zenralin.app.ui.common.dialog.TimePickerDialog.CallBack() {
                    @Override
                    public void getSelectedTime(String slregion, int hour, int minute) {
                        lastChooseTime.setHour(hour);
                        lastChooseTime.setMinute(minute);
                        selectedTime = slregion;
                        tv_time_selected.setText("" + selectedDate + selectedTime);
                    }
                });
                timePickerDialog.show();
                // A restored or picked time is preset; otherwise the dialog keeps its own default.
                if (!selectedTime.equals("")) {
                    timePickerDialog.setCurrentTime(lastChooseTime.getHour(), lastChooseTime.getMinute());
                }
            }
        });

        btn_time_selected_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the date and the time are required; if either is empty, only a prompt is
                // shown.
                if (!selectedTime.equals("") && !selectedDate.equals("")) {

                    // Builds "<chosen year>年" + the text before "（" + the text after "）" + "00秒".
                    // Example: "10月30日（星期二）21时04分" gives "…年10月30日21时04分00秒". The displayed text
                    // must contain both full-width parentheses.
                    String selectDateString = chooseDate.getYear() + "年" + tv_time_selected.getText().toString().split("（")[0] + tv_time_selected.getText().toString().split("）")[1] + "00秒";
                    // Earliest allowed start: now in epoch seconds plus 30 × 60 s. Example: now
                    // 21:00:40 gives 21:30:40, whose minute 21:30 still accepts a choice of 21:30.
                    String startDate = (System.currentTimeMillis() / 1000 + (30 * 60)) + "";
                    // The chosen minute must not be earlier than the minute of the earliest
                    // allowed start.
                    if (Long.parseLong(DateUtils.dataString(selectDateString)) / 60 < Long.parseLong(startDate) / 60) {
                        ToastUtil.show(DatePickerActivity.this, "预约需提前30分钟");
                        return;
                    }
                    // These keys carry the choice to later screens, and "lastChooseTime" is what
                    // initParams restores on the next visit.
                    MyApplication.sDataKeeper.put("local_merchant_string", "" + selectDateString);
                    MyApplication.sDataKeeper.put("lastChooseTime", lastChooseTime);
                    MyApplication.sDataKeeper.put("local_merchant_time", selectedDate + selectedTime);
                    // Only this launch source opens the reservation screen; for any other caller
                    // the activity just closes.
                    if (from.equals("LocalMerchantDetailActivity")) {
                        Intent intent = new Intent();
                        intent.setClass(DatePickerActivity.this, MerchantReserveActivity.class);
                        intent.putExtra("from", "DatePickerActivity");
                        startActivity(intent);
                    }
                    finish();

                } else {
                    ToastUtil.show(DatePickerActivity.this, "请选择到店时间");
                }
            }
        });
    }

    /**
     * 生成所选日期的显示文本，格式如“10月30日（星期二）”，并记录到 lastChooseTime。
     *
     * @param date
     */
    private void SaveAndSetDate(CalendarDay date) {

        // "E" yields the abbreviated weekday name in the default locale, and that name is placed
        // inside the full-width parentheses.
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // Date 构造器的年份以1900为基准，这里传入完整年份，日减一使星期与实际日期一致
        Date fDate = new Date(date.getYear(), date.getMonth(), date.getDay() - 1);
        String week = sdf.format(fDate);

        // CalendarDay months are 0-based, hence the +1. Example: month 9, day 30 gives
        // "10月30日（weekday）"; the full-width parentheses are what the completion handler splits on.
        selectedDate = (date.getMonth() + 1) + "月" + date.getDay() + "日（" + week + "）";
        lastChooseTime.setYear(date.getYear());
        lastChooseTime.setMonth(date.getMonth());
        lastChooseTime.setDay(date.getDay());
        // Without a time the label is left as it was, so it changes only once a time exists.
        if (!selectedTime.equals("")) {
            tv_time_selected.setText("" + selectedDate + selectedTime);
        }
    }

    /**
     * Restores a saved choice. The bottom bar is shown at once, the time text is rebuilt without
     * zero padding (9 and 5 give "9时5分"), and the date goes through SaveAndSetDate just like a
     * tap.
     */
    private void ResetChooseDate() {
        bottom.setVisibility(View.VISIBLE);
        selectedTime = lastChooseTime.getHour() + "时" + lastChooseTime.getMinute() + "分";
        CalendarDay date = new CalendarDay(lastChooseTime.getYear(), lastChooseTime.getMonth(), lastChooseTime.getDay());
        chooseDate.setYear(lastChooseTime.getYear());
        chooseDate.setMonth(lastChooseTime.getMonth());
        chooseDate.setDay(lastChooseTime.getDay());
        SaveAndSetDate(date);
        int currentMonth = currentDate.get(Calendar.MONTH);
        // Only the month is compared. A saved date in the current month goes on the first grid and
        // any other month on the second, and CHOOSE_FLAG records which so the next tap removes
        // this marker from that view.
        if (currentMonth == lastChooseTime.getMonth()) {
            calendarViewFirst.setSelectedDate(date);
            lastChooseDay = new SelectedDayDecorator(date);
            calendarViewFirst.addDecorator(lastChooseDay);
            CHOOSE_FLAG = "0";
        } else {
            calendarViewSecond.setSelectedDate(date);
            lastChooseDay = new SelectedDayDecorator(date);
            calendarViewSecond.addDecorator(lastChooseDay);
            CHOOSE_FLAG = "1";
        }
    }

    /**
     * Colours today's date green. "Today" is captured when the decorator is built.
     */
    private static class CurrentDayDecorator implements DayViewDecorator {

        private CalendarDay date;

        public CurrentDayDecorator() {
            date = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {

            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(0xFF28B77C));
        }

    }


    /**
     * Paints one chosen day white. Each selection makes a new instance and the old one is removed
     * by reference, so lastChooseDay must be the instance that was actually added.
     */
    private static class SelectedDayDecorator implements DayViewDecorator {

        private CalendarDay date;

        public SelectedDayDecorator(CalendarDay days) {
            date = days;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {

            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(0xffffffff));

        }
    }

    /**
     * Maps a 0-based month to its Chinese name for the grid titles; values outside 0 to 11 give an
     * empty string.
     */
    private String getMonth(int month) {
        String monthChose = "";
        switch (month) {
            case 0:
                monthChose = "一月";
                break;
            case 1:
                monthChose = "二月";
                break;
            case 2:
                monthChose = "三月";
                break;
            case 3:
                monthChose = "四月";
                break;
            case 4:
                monthChose = "五月";
                break;
            case 5:
                monthChose = "六月";
                break;
            case 6:
                monthChose = "七月";
                break;
            case 7:
                monthChose = "八月";
                break;
            case 8:
                monthChose = "九月";
                break;
            case 9:
                monthChose = "十月";
                break;
            case 10:
                monthChose = "十一月";
                break;
            case 11:
                monthChose = "十二月";
                break;
        }
        return monthChose;
    }
}
