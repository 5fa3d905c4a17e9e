package com.talromex.newmerchant.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Information about the installed app.
 */
public class DeviceUtils {

    /**
     * The versionName of this app's package, for example "1.12.312"; "" if the package cannot be
     * read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0: only the basic package fields, versionName among them, are needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns "" rather than null on this path.
            return "";
        }
    }
}
