package android.support.v4.app;

import android.content.Context;

/**
 * Stand-in for the support library's ActivityCompat: hands on to the framework's permission check.
 */
public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
