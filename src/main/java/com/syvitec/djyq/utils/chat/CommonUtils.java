package com.syvitec.djyq.utils.chat;

import android.os.Environment;

/**
 * Storage checks for pictures and voice.
 */
public class CommonUtils {

    /**
     * True when external storage is mounted.
     */
    public static boolean isExitsSdcard() {
        // A read-only mount reports a different state, so it counts as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
