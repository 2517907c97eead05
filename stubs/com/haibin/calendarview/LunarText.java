/*
 * Part of the stand-in for CalendarView (not served by any registry): the Chinese lunar name of a
 * day, worked out with the platform's ICU ChineseCalendar (Android 7.0+; "" on older systems).
 */
package com.haibin.calendarview;

import android.os.Build;

final class LunarText {

    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八",
            "初九", "初十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};

    private LunarText() {
    }

    static String of(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        try {
            java.util.Calendar gregorian = java.util.Calendar.getInstance();
            gregorian.clear();
            gregorian.set(year, month - 1, day, 12, 0, 0);
            android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar();
            chinese.setTimeInMillis(gregorian.getTimeInMillis());
            int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            int lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH);
            boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            if (lunarDay == 1) {
                return (leap ? "闰" : "") + MONTHS[lunarMonth];
            }
            return DAYS[lunarDay - 1];
        } catch (RuntimeException | LinkageError noIcu) {
            return "";
        }
    }
}
