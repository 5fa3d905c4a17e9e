package com.talromex.newmerchant.utils.idata;

import android.content.Context;
import android.content.Intent;

/**
 * Built-in scan head of iData handhelds (ICODE135). The device's scan service takes its commands
 * as broadcasts; with output mode 1 it sends each result as android.intent.action.SCANRESULT with
 * the code in the extra "value". On other devices nothing answers, so no result arrives.
 */
public class ScannerInterface {

    public static final String KEY_BARCODE_STARTSCAN_ACTION = "android.intent.action.BARCODESTARTSCAN";
    public static final String KEY_BARCODE_STOPSCAN_ACTION = "android.intent.action.BARCODESTOPSCAN";
    public static final String KEY_OUTPUT_ACTION = "android.intent.action.BARCODEOUTPUT";
    public static final String KEY_SCAN_CONTINUOUS_ACTION = "android.intent.action.BARCODECONTINUOUSSCAN";
    public static final String KEY_VIBRATE_ACTION = "android.intent.action.BARCODEVIBRATE";
    public static final String KEY_FAILUREBEEP_ACTION = "android.intent.action.BARCODEFAILUREBEEP";

    private final Context mContext;

    public ScannerInterface(Context context) {
        // Held as given; an activity passed in is kept as long as this object.
        mContext = context;
    }

    /**
     * 0: the code is typed into the focused field; 1: the code is sent as a broadcast; 2: the code
     * is put on the clipboard.
     */
    public void setOutputMode(int mode) {
        // Each setting uses its action string also as the extra name; keep the two the same.
        Intent intent = new Intent(KEY_OUTPUT_ACTION);
        // mode goes as an int; only mode 1 makes results arrive as SCANRESULT broadcasts.
        intent.putExtra(KEY_OUTPUT_ACTION, mode);
        // sendBroadcast returns at once; no reply tells whether any scan service took the setting.
        mContext.sendBroadcast(intent);
    }

    /**
     * true: keep scanning code after code; false: one code per scan_start.
     */
    public void continceScan(boolean enable) {
        Intent intent = new Intent(KEY_SCAN_CONTINUOUS_ACTION);
        intent.putExtra(KEY_SCAN_CONTINUOUS_ACTION, enable);
        mContext.sendBroadcast(intent);
    }

    /** Vibrate when a code is read. */
    public void enablePlayVibrate(boolean enable) {
        Intent intent = new Intent(KEY_VIBRATE_ACTION);
        intent.putExtra(KEY_VIBRATE_ACTION, enable);
        mContext.sendBroadcast(intent);
    }

    /** Beep when a scan fails. */
    public void enableFailurePlayBeep(boolean enable) {
        Intent intent = new Intent(KEY_FAILUREBEEP_ACTION);
        intent.putExtra(KEY_FAILUREBEEP_ACTION, enable);
        mContext.sendBroadcast(intent);
    }

    /** Turns the scan head on. */
    public void scan_start() {
        // Without continuous scanning each start reads at most one code.
        mContext.sendBroadcast(new Intent(KEY_BARCODE_STARTSCAN_ACTION));
    }

    /** Turns the scan head off. */
    public void scan_stop() {
        mContext.sendBroadcast(new Intent(KEY_BARCODE_STOPSCAN_ACTION));
    }
}
