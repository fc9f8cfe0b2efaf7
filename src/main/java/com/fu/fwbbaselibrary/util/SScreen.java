/*
 * A lazily built singleton that captures display density and pixel sizes once from
 * MyApplication.CONTEXT, then derives dp sizes and screen fractions from that capture. The
 * orientation checks read the live configuration, but the size fields are final. After a rotation,
 * widthPx and heightPx still hold the values captured at the first getInstance.
 */
package com.fu.fwbbaselibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fu.fwbbaselibrary.app.MyApplication;

public class SScreen {
    private static SScreen mInstance;
    public final float desnity;
    public final int widthPx;
    public final int heightPx;
    public final int widthDp;
    public final int heightDp;
    /**
     * Added before each int cast so that non-negative results round to the nearest integer instead
     * of truncating.
     */
    private final float tail = 0.5f;

    private SScreen() {
        Context context = MyApplication.CONTEXT;
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();

        this.desnity = dm.density;
        this.widthPx = dm.widthPixels;
        this.heightPx = dm.heightPixels;

        // desnity must already be assigned here. While it is still 0 the float division gives
        // infinity, and the cast would turn that into Integer.MAX_VALUE.
        this.widthDp = pxTodp(widthPx);
        this.heightDp = pxTodp(heightPx);
    }

    public static SScreen getInstance() {
        if (mInstance == null) {
            mInstance = new SScreen();
        }
        return mInstance;
    }

    public boolean isPortrait() {
        return Configuration.ORIENTATION_PORTRAIT == MyApplication.CONTEXT.getResources().getConfiguration().orientation;
    }

    public boolean isLandscape() {
        return Configuration.ORIENTATION_LANDSCAPE == MyApplication.CONTEXT.getResources().getConfiguration().orientation;
    }

    public int dpToPx(int dp) {
        float px = desnity * dp + tail;
        return (int) px;
    }

    public int pxTodp(int px) {
        int p = (int) (px / desnity + tail);
        return p;
    }

    public int[] dpToPx(int[] dps) {
        int[] res = new int[dps.length];
        for (int i = 0; i < dps.length; i++) {
            res[i] = dpToPx(dps[i]);
        }
        return res;
    }

    public int percentOfScreenWidth(float percent) {
        // percent is a fraction, so 0.25 of 1080 px gives 270.
        return (int) (widthPx * percent + tail);
    }

    public int percentOfScreenHeight(float percent) {
        return (int) (heightPx * percent + tail);
    }

    public int partOfScreenWidth(int parts) {
        // widthPx / parts is integer division and truncates before tail is added, so 1080 split
        // into 7 parts gives 154. A parts value of 0 throws ArithmeticException.
        return (int) (widthPx / parts + tail);
    }

    public int partOfScreenHeight(int parts) {
        return (int) (heightPx / parts + tail);
    }

    public void printInfo() {

        Logger.i("Test", "widthPx:" + widthPx);
        Logger.i("Test", "heightPx:" + heightPx);
        Logger.i("Test", "widthDp:" + widthDp);
        Logger.i("Test", "heightDp:" + heightDp);
        Logger.i("Test", "desity:" + desnity);
    }
}
