/*
 * Formats server time strings and epoch times for display, in the device's default time zone.
 */
package com.fu.fwbbaselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期显示
 */
public class DateUtil {

    /**
     * 服务器时间 yyyy-MM-dd HH:mm:ss 显示为 yyyy-MM-dd HH:mm；其他格式原样显示
     */
    public static String getDateWithTime(String date) {
        if (date == null) return "";
        try {
            // parse needs only a leading match, so trailing text after the seconds is dropped; any
            // other format falls to the catch and is returned as it came.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 聊天时间：今天 HH:mm，昨天 昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd
     */
    public static String getChatNiceDate(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = "yyyy-MM-dd";
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Days are compared by day of year within the same year, so 1 January against 31
            // December of the year before shows the full date. A future time in this year gives a
            // negative count and shows MM-dd HH:mm.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }
}
