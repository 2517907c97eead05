/*
 * Stand-in for CalendarView's Calendar (com.haibin:calendarview, not served by any registry): one
 * day of the calendar, with month 1..12 and its Chinese lunar day name.
 */
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {

    private final int year;
    private final int month;
    private final int day;
    private final String lunar;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.lunar = LunarText.of(year, month, day);
    }

    public int getYear() {
        return year;
    }

    /** 1..12 */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The lunar day ("初五"), or the lunar month name on its first day ("正月"). */
    public String getLunar() {
        return lunar;
    }

    /** Midnight at the start of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    boolean sameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && sameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
