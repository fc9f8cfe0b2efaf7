/*
 * Android log wrappers that drop a message when its level is below AppConstants.LOG_LEVEL. For
 * example, with the level set to Log.WARN, i and d print nothing while e still prints.
 */
package com.fu.fwbbaselibrary.util;

import android.util.Log;

import com.fu.fwbbaselibrary.app.AppConstants;

/**
 * 日志：级别低于 AppConstants.LOG_LEVEL 的不输出
 */
public class Logger {

    public static void i(String msg) {
        i(AppConstants.LOG_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Log.INFO >= AppConstants.LOG_LEVEL) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (Log.DEBUG >= AppConstants.LOG_LEVEL) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        if (Log.ERROR >= AppConstants.LOG_LEVEL) Log.e(tag, String.valueOf(msg), e);
    }
}
