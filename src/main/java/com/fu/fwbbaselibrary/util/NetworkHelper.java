package com.fu.fwbbaselibrary.util;

import android.content.Context;

/**
 * Network type: 0 none, 1 Wi-Fi, 2 mobile data.
 */
public class NetworkHelper {

    public static int getNetworkType(Context context) {
        if (!DeviceUtil.isNetworkAvailable()) return 0;
        // Wi-Fi is checked only once a network is available.
        return DeviceUtil.isWifi() ? 1 : 2;
    }
}
