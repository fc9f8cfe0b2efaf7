package me.weyye.hipermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HiPermission library, which no registry serves: checks each listed permission,
 * asks the system for the missing ones from a headless fragment of the activity, and reports each
 * answer through the callback.
 */
public class HiPermission {

    final Context context;
    List<PermissionItem> items = new ArrayList<>();

    HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String permission = items.get(i).permission;
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
        } else if (context instanceof Activity) {
            // The system is asked at once, where the library first shows its own dialog listing
            // the permissions to be granted.
            Request request = new Request();
            request.missing = missing.toArray(new String[0]);
            request.owner = this;
            request.callback = callback;
            ((Activity) context).getFragmentManager().beginTransaction().add(request, "hipermission").commitAllowingStateLoss();
        } else {
            callback.onClose();
        }
    }

    /** Asks for the missing permissions and reports the answers. */
    public static class Request extends Fragment {
        String[] missing;
        HiPermission owner;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing != null) requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = true;
            for (int i = 0; i < permissions.length; i++) {
                int position = 0;
                while (position < owner.items.size() && !owner.items.get(position).permission.equals(permissions[i])) position++;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], position);
                } else {
                    all = false;
                    callback.onDeny(permissions[i], position);
                }
            }
            if (all) callback.onFinish();
            else callback.onClose();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
