package me.weyye.hipermission;

/**
 * Stand-in for HiPermission's callback: each permission granted or denied, then onFinish when all
 * are granted or onClose when one is not.
 */
public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
