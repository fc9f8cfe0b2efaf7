package me.weyye.hipermission;

/**
 * Stand-in for HiPermission's item: a permission with the name and icon shown when asking.
 */
public class PermissionItem {

    final String permission;
    final String name;
    final int icon;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
