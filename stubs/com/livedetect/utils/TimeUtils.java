/*
 * Stand-in for the HTJC liveness SDK's TimeUtils (com.livedetect, not served by any registry): the
 * current time as text, type 2 as "yyyyMMddHHmmss" (used for folder names), else
 * "yyyy-MM-dd HH:mm:ss".
 */
package com.livedetect.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getDateFormat(int type) {
        String pattern = type == 2 ? "yyyyMMddHHmmss" : "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
