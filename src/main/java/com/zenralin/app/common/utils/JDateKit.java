package com.zenralin.app.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with caller-given patterns.
 */
public class JDateKit {

    /**
     * Parses text with the pattern, or gives null when it does not match.
     */
    public static Date strToDate(String pattern, String str) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Epoch seconds (as text) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String timedate(String seconds) {
        return StampToFormatStr("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * Epoch seconds (as text) as "yyyy-MM-dd".
     */
    public static String timedateYMD(String seconds) {
        return StampToFormatStr("yyyy-MM-dd", seconds);
    }

    /**
     * Epoch seconds (as text) as "yyyy.MM.dd".
     */
    public static String timedateYMD2(String seconds) {
        return StampToFormatStr("yyyy.MM.dd", seconds);
    }

    /**
     * Epoch seconds (as text) in the given pattern.
     */
    public static String StampToFormatStr(String pattern, String seconds) {
        return transferLongToDate(pattern, Long.parseLong(seconds.trim()) * 1000L);
    }

    /**
     * Epoch milliseconds in the given pattern.
     */
    public static String transferLongToDate(String pattern, Long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Seconds since midnight as "HH:mm": 32400 gives "09:00".
     */
    public static String getTimeFromSecond(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
