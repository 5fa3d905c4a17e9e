package com.talromex.newmerchant.utils.newland;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Built-in scan head of NewLand handhelds. The device's scan service is driven by broadcasts:
 * settings go out with ACTION_BAR_SCANCFG, a scan is started with nlscan.action.SCANNER_TRIG,
 * and each result comes back as nlscan.action.SCANNER_RESULT with the extras SCAN_BARCODE1 (the
 * code) and SCAN_STATE ("ok" or "fail"). On other devices nothing answers, so no result arrives.
 */
public class NewLandUtils {

    public static final String ACTION_SCAN_CONFIG = "ACTION_BAR_SCANCFG";
    public static final String ACTION_SCAN_TRIGGER = "nlscan.action.SCANNER_TRIG";
    public static final String ACTION_SCAN_RESULT = "nlscan.action.SCANNER_RESULT";

    /** Output mode 3: results are sent as broadcasts instead of typed into the focused field. */
    private static final int SCAN_MODE_BROADCAST = 3;
    /** Seconds the head stays on waiting for a code. */
    private static final int SCAN_TIMEOUT = 5;

    private final Context mContext;

    public NewLandUtils(Context context) {
        mContext = context;
    }

    /**
     * Switches the scan service to broadcast output and registers the receiver for the results.
     * The receiver is not unregistered here.
     */
    public void init(BroadcastReceiver receiver) {
        Intent config = new Intent(ACTION_SCAN_CONFIG);
        config.putExtra("EXTRA_SCAN_MODE", SCAN_MODE_BROADCAST);
        config.putExtra("EXTRA_SCAN_AUTOENT", 0);
        config.putExtra("EXTRA_SCAN_NOTY_SND", 1);
        // The settings go out on every init; no reply confirms them.
        mContext.sendBroadcast(config);

        IntentFilter filter = new IntentFilter(ACTION_SCAN_RESULT);
        // The caller owns the receiver and must unregister it from this same context, e.g. in
        // onDestroy when the context is an activity.
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * Starts one scan; the result arrives at the receiver given to init.
     */
    public void startScan() {
        Intent intent = new Intent(ACTION_SCAN_TRIGGER);
        intent.putExtra("SCAN_TIMEOUT", SCAN_TIMEOUT);
        intent.putExtra("SCAN_TYPE", 1);
        // Before init no receiver is registered, so a result from this scan is not received.
        mContext.sendBroadcast(intent);
    }
}
