package com.fu.fwbbaselibrary.util;

import android.app.Activity;
import android.view.View;

/**
 * Window helpers.
 */
public class Utils {

    /**
     * Dark status bar text on a light bar, or light text.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other flags are kept. The flag takes effect
        // from API 23.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
