package com.fu.fwbbaselibrary.util;

/**
 * 字符串工具，null 按空串处理
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }
}
