/*
 * Reports whether any of a set of Android runtime permissions is still denied, asking
 * ContextCompat about each one in turn.
 */
package com.talromex.newmerchant.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限的工具类
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // The application context is kept, so the checker holds no activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 判断权限集合：true when at least one of the permissions is not granted
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
