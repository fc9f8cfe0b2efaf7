/*
 * Sets the window's status bar colour directly through Window.setStatusBarColor, which needs API
 * level 21 or above.
 */
package com.syvitec.djyq.utils;

import android.app.Activity;

/**
 * Status bar colour.
 */
public class StateBarUtils {

    public static void addStatusViewWithColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
