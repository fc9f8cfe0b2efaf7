/*
 * Null-tolerant string checks, plus the display form of a city name.
 */
package com.fu.fwbbaselibrary.util;

/**
 * 字符串工具，null 按空串处理
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // trim strips every character up to the space, so a string of only spaces or tabs counts
        // as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 城市名去掉末尾的“市”，如“天津市”显示为“天津”
     */
    public static String getCityString(String city) {
        // The name needs more than two characters, so a two-character name ending in 市 keeps it,
        // and null gives an empty string.
        return city != null && city.length() > 2 && city.endsWith("市") ? city.substring(0, city.length() - 1) : nullStrToEmpty(city);
    }
}
