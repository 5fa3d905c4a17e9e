/*
 * The constructor turns the formats and character set into zxing hints once. run then prepares a
 * Looper, builds the DecodeHandler on it and loops until that handler quits it.
 */
package com.talromex.newmerchant.utils.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.talromex.newmerchant.module.qrcode.BaseActivityCapture;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Background thread with its own Looper on which preview frames are decoded, so the main thread
 * stays free. getHandler waits until the thread's DecodeHandler exists.
 */
final class DecodeThread extends Thread {

    private final BaseActivityCapture activity;
    private final Hashtable<DecodeHintType, Object> hints;
    /**
     * A count of one, released in run once handler is set, so getHandler blocks callers on other
     * threads until the handler exists.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(BaseActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        hints = new Hashtable<DecodeHintType, Object>();
        // A null or empty list adds no format hint.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // countDown must come after the assignment, or a waiting getHandler could wake before
        // handler is set.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
