package com.zenralin.app.entities;

import java.io.Serializable;

/**
 * The date and time last picked in DatePickerActivity. month is as the calendar view counts it.
 * Every part is 0 until set. Serializable because it is kept in the DataKeeper.
 */
public class LastChooseTime implements Serializable {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
