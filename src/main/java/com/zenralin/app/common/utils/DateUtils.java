package com.zenralin.app.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times, which come as epoch seconds (often as text), and splits countdowns into
 * days, hours, minutes and seconds. All dates use the device's time zone.
 */
public class DateUtils {

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    private static String format(String pattern, String seconds) {
        return format(pattern, Long.parseLong(seconds.trim()));
    }

    /**
     * "yyyy/MM/dd", for example "2018/10/30".
     */
    public static String timeSlashData(String seconds) {
        return format("yyyy/MM/dd", seconds);
    }

    /**
     * The parts year, month, day, hour, minute and second, each zero-padded: {"2018", "03", "15",
     * "18", "30", "00"}.
     */
    public static String[] timestamp(String seconds) {
        return format("yyyy-MM-dd-HH-mm-ss", seconds).split("-");
    }

    /**
     * Reads a date written as "2018年10月30日21时04分00秒" and gives its epoch seconds as text, or ""
     * when the text is not in that form.
     */
    public static String dataString(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA).parse(date);
            return String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The year, for example "2018".
     */
    public static String timeYear(long seconds) {
        return format("yyyy", seconds);
    }

    /**
     * The hour of the day, 0 to 23.
     */
    public static int timeHour(long seconds) {
        return Integer.parseInt(format("HH", seconds));
    }

    /**
     * "HH:mm", for example "21:04".
     */
    public static String timeMinute(String seconds) {
        return format("HH:mm", seconds);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String timesNew(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String time(String seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String timedate(String seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String timesTwo(String seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /**
     * "yyyy.MM.dd".
     */
    public static String timesTypeThree(String seconds) {
        return format("yyyy.MM.dd", seconds);
    }

    /**
     * "MM月dd日", for example "10月30日".
     */
    public static String timeYueRi(String seconds) {
        return format("MM月dd日", seconds);
    }

    /**
     * "yyyy年MM月", for example "2018年10月".
     */
    public static String timeYearYue(String seconds) {
        return format("yyyy年MM月", seconds);
    }

    /**
     * The weekday, for example "星期二".
     */
    public static String showWeek(String seconds) {
        return format("EEEE", seconds);
    }

    /**
     * Hours, minutes and seconds from startTime to endTime, both in epoch seconds; hours are not
     * folded into days. A startTime of 0 or less counts from now. Past the end the parts turn
     * negative: 100 s too late gives {0, -1, -40}.
     */
    public static Long[] getTimeDown(Long startTime, Long endTime) {
        long start = startTime > 0 ? startTime : System.currentTimeMillis() / 1000;
        long diff = endTime - start;
        return new Long[]{diff / 3600, diff % 3600 / 60, diff % 60};
    }

    /**
     * Days, hours, minutes and seconds in a span of seconds: 90061 gives {1, 1, 1, 1}.
     */
    public static Long[] getTimeDownAndDay(long seconds) {
        return new Long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
    }

    /**
     * Like getTimeDownAndDay, each part as two digits at least: 65 gives {"00", "00", "01", "05"}.
     */
    public static String[] getTimeDownAndDayToString(int seconds) {
        Long[] parts = getTimeDownAndDay(seconds);
        String[] result = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = String.format(Locale.US, "%02d", parts[i]);
        }
        return result;
    }

    /**
     * A play position in milliseconds as "HH:mm:ss": 3725000 gives "01:02:05".
     */
    public static String stringForTime(int millis) {
        int totalSeconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60,
                totalSeconds % 60);
    }
}
