/*
 * Runs on DecodeThread's looper. A decode message carries a frame's bytes, with the width in arg1
 * and the height in arg2, packed the way CameraManager's preview callback packs them. Each frame
 * produces exactly one reply to activity.getHandler(), so the capture handler always learns when
 * to ask for the next frame. A quit message stops the looper, and that ends the thread.
 */
package com.talromex.newmerchant.utils.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.module.qrcode.BaseActivityCapture;
import com.talromex.newmerchant.utils.zxing.camera.CameraManager;

import java.util.Hashtable;

/**
 * Decodes preview frames on the decode thread and reports each outcome to the screen's handler:
 * decode_succeeded with the Result, or decode_failed.
 */
final class DecodeHandler extends Handler {

    private final BaseActivityCapture activity;
    private final MultiFormatReader multiFormatReader;

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must be
     * built on the decode thread after Looper.prepare.
     */
    DecodeHandler(BaseActivityCapture activity, Hashtable<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // quit drops any messages still queued, so frames waiting behind it are never decoded.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result rawResult = null;
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Runs whether or not a code was found, so the one reused reader starts clean on the
            // next frame.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
            message.sendToTarget();
        }
    }
}
