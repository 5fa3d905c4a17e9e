package com.talromex.newmerchant.utils.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes a scan screen that has read no code for five minutes, so the camera is not left running
 * unattended. The countdown starts on creation and starts over at each onActivity.
 */
public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    /**
     * Main looper, so finish runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // The pending task is removed first, so only one finish is ever scheduled.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        // Call when the screen closes; otherwise the pending task keeps the activity referenced
        // and finishes it later.
        handler.removeCallbacks(finishTask);
    }
}
