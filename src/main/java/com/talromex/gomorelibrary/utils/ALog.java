/*
 * Error-level logging that only writes when UpdateChecker reports debug mode and the message is
 * non-empty.
 */
package com.talromex.gomorelibrary.utils;

import android.util.Log;

import com.talromex.gomorelibrary.update.core.UpdateChecker;

public class ALog {
    public static void e(String msg) {
        if (UpdateChecker.isDebug() && msg != null && !msg.isEmpty()) {
            Log.e("Allen Checker", msg);
        }
    }
}
