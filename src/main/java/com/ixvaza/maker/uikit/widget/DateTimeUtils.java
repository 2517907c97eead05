package com.ixvaza.maker.uikit.widget;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。The default pattern is yyyy-MM-dd; month and day keys of the calendar screen use
 * yyyy.MM.dd. Business data runs one day behind, so "the last day" (yesterday) is the usual upper
 * bound of a query.
 */
public class DateTimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";
    private static final String CALENDAR_PATTERN = "yyyy.MM.dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateTimeUtils() {
    }

    /**
     * 当前日期的格式，格式为：yyyy-MM-dd
     */
    public static SimpleDateFormat getSimpDataFormat() {
        // A new instance is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA);
    }

    /**
     * date as yyyy-MM-dd.
     */
    public static String getTime(Date date) {
        return getTime(date, DEFAULT_PATTERN);
    }

    /**
     * date in the given pattern; a null date gives "".
     */
    public static String getTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 昨天（业务数据的最近一天）
     */
    public static Date getLastDayDate() {
        return getLastDayDate(new Date());
    }

    /**
     * The day before date, same time of day.
     */
    public static Date getLastDayDate(Date date) {
        return addDays(date, -1);
    }

    /**
     * The day after date, same time of day.
     */
    public static Date getTomorrow(Date date) {
        return addDays(date, 1);
    }

    /**
     * One month before today (the start of the default one-month range ending yesterday).
     */
    public static Date getLastMonthDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day within the shorter month: 2024-03-31 gives 2024-02-29, same
        // time of day.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Parses yyyy-MM-dd into a Calendar; null, empty or unparsable text gives the current time.
     */
    public static Calendar getCalendar(String date) {
        return toCalendar(parse(date, DEFAULT_PATTERN));
    }

    /**
     * Parses HH:mm into a Calendar of today at that time; null or unparsable text gives now.
     */
    public static Calendar getHourCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(time, "HH:mm");
        if (parsed != null) {
            Calendar hour = Calendar.getInstance();
            // Only hour and minute are taken; the parsed date part is dropped in favour of today.
            hour.setTime(parsed);
            calendar.set(Calendar.HOUR_OF_DAY, hour.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, hour.get(Calendar.MINUTE));
            // Seconds and milliseconds are zeroed so two calls with the same text give equal
            // times.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }

    /**
     * Parses a date sent as yyyy-MM-dd HH:mm:ss or as yyyy-MM-dd; anything else gives null.
     */
    public static Date getDataFormat(String date) {
        Date parsed = parse(date, "yyyy-MM-dd HH:mm:ss");
        // The longer pattern goes first. A whole-text strict parse fails "2020-03-01" on it, which
        // then falls to the date-only pattern.
        return parsed != null ? parsed : parse(date, DEFAULT_PATTERN);
    }

    /**
     * Parses date in the given pattern; null or unparsable text gives null.
     */
    public static Date getDataFormatTime(String date, String pattern) {
        return parse(date, pattern);
    }

    /**
     * Whole days from date1 to date2 (negative when date2 is earlier): 2020-03-01 to 2020-04-01
     * gives 31. A null date gives 0.
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Division truncates toward zero: 36 hours gives 1, and -36 hours gives -1.
        return (int) ((date2.getTime() - date1.getTime()) / DAY_MILLIS);
    }

    /**
     * True when date1 is later than date2, both read in pattern: "2020-03-02" against
     * "2020-03-01" is true, equal dates are false. Unparsable text gives false.
     */
    public static boolean compare(String date1, String date2, String pattern) {
        Date d1 = parse(date1, pattern);
        Date d2 = parse(date2, pattern);
        return d1 != null && d2 != null && d1.getTime() > d2.getTime();
    }

    /**
     * True when date1 is later than date2 (same rule as compare); equal dates are false.
     */
    public static boolean isDate(String date1, String date2, String pattern) {
        return compare(date1, date2, pattern);
    }

    /**
     * True when date1 is the same as or later than date2, both read in pattern: a start equal to
     * the end passes, a start after the end does not. Unparsable text gives false.
     */
    public static boolean isDateOneBigger(String date1, String date2, String pattern) {
        Date d1 = parse(date1, pattern);
        Date d2 = parse(date2, pattern);
        return d1 != null && d2 != null && d1.getTime() >= d2.getTime();
    }

    /**
     * True when the picked date2 is not after the current date1 (same rule as isDateOneBigger).
     */
    public static boolean isCurrentDate(String date1, String date2, String pattern) {
        return isDateOneBigger(date1, date2, pattern);
    }

    /**
     * Number of a stored count such as epoch seconds; null or non-numeric text gives 0.
     */
    public static long toLong(String value) {
        // isEmpty covers both null and "".
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            // Trimming lets " 42 " parse. A number beyond the long range also throws and gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Week of the month of the day (month is 1 to 12), weeks starting on Sunday: 2024-03-10 is in
     * week 3.
     */
    public static int getWeekIndex(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Weeks start on Sunday, and the week holding the 1st is week 1 even when it has one day.
        // March 2024 starts on a Friday: 1-2 is week 1, 3-9 week 2, 10-16 week 3.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        // clear drops the current time fields so only the date set below counts.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Label of a week range, e.g. "3月第2周(2024.03.10-2024.03.16)".
     */
    public static String getTimeString(int month, int weekIndex, String startDate, String endDate) {
        return month + "月第" + weekIndex + "周(" + startDate + "-" + endDate + ")";
    }

    /**
     * First day of the month (month is 1 to 12) as yyyy.MM.dd.
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear leaves the result at midnight rather than the current time of day.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return getTime(calendar.getTime(), CALENDAR_PATTERN);
    }

    /**
     * Last day of the month (month is 1 to 12) as yyyy.MM.dd: February 2024 gives 2024.02.29.
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The calendar starts on day 1, so getActualMaximum reads the requested month: February
        // 2024 gives 29.
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getTime(calendar.getTime(), CALENDAR_PATTERN);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        // A null date counts from now.
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Strict parse of the whole text: "2020-13-01" is rejected, and so is text longer than the
     * pattern such as a time after a date.
     */
    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects month 13 instead of rolling it into the next year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        // Parsing stops at the first unused character. "2020-03-01 12:00" read as yyyy-MM-dd stops
        // at 10 of 16 and is rejected.
        if (date == null || position.getIndex() != text.trim().length()) {
            return null;
        }
        return date;
    }
}
