/*
 * Stand-in for Tencent Bugly's crash-report client (com.tencent.bugly:crashreport). Crash
 * reporting is an outside service (the real client sends reports to Tencent's servers), so this
 * sends nothing: it keeps the app id it was started with, so the app's start runs as it does with
 * the real client.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        // context and isDebug are ignored here, while the real Bugly client uses them to set up
        // crash capture.
        appId = crashReportAppID;
    }
}
