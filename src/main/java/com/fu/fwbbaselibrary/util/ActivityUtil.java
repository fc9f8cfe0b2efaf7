/*
 * Passes values to a started screen under the keys param0, param1 and so on, by position, and
 * reads them back by the same index in that screen. Integers and strings go in as their own types,
 * and anything else goes in as Serializable.
 */
package com.fu.fwbbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts screens with positional parameters, which the started screen reads back by index.
 */
public class ActivityUtil {

    static String key(int index) {
        return "param" + index;
    }

    public static void start(Context context, Class<?> cls, Object... params) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < params.length; i++) {
            if (params[i] instanceof Integer) {
                intent.putExtra(key(i), (int) (Integer) params[i]);
            } else if (params[i] instanceof String) {
                intent.putExtra(key(i), (String) params[i]);
            } else {
                intent.putExtra(key(i), (Serializable) params[i]);
            }
        }
        // A non-Activity context has no task to start into, so the new screen needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static boolean hasParam(Activity activity, int index) {
        return activity.getIntent().hasExtra(key(index));
    }

    public static int getIntParam(Activity activity, int index) {
        // A missing parameter reads as 0; hasParam tells 0 apart from absent.
        return activity.getIntent().getIntExtra(key(index), 0);
    }

    public static String getStringParam(Activity activity, int index) {
        return activity.getIntent().getStringExtra(key(index));
    }
}
