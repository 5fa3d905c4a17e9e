package com.talromex.newmerchant.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the pictures it saves for sharing: a folder named after the package on
 * external storage.
 */
public class FileUtils {

    /**
     * Folder for the package's saved files, e.g. /sdcard/com.talromex.newmerchant; it is created
     * when missing.
     */
    private static String getDirByPackageName(String packageName) {
        // The folder lies under the shared external storage root, not the app's private storage.
        File dir = new File(Environment.getExternalStorageDirectory(), packageName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Full path of a file in the package's folder, e.g. ("com.talromex.newmerchant", "a.png")
     * gives /sdcard/com.talromex.newmerchant/a.png. The file itself need not exist yet.
     */
    public static String getUrlByFileName(String packageName, String fileName) {
        // fileName is appended as given.
        return getDirByPackageName(packageName) + File.separator + fileName;
    }
}
