package me.weyye.hipermission;

/**
 * Stand-in for HiPermission's item: the permission to ask for; the name and icon it is given are not
 * shown.
 */
public class PermissionItem {

    final String permission;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
    }
}
