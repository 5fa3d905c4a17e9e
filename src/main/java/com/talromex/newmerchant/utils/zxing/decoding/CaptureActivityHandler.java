package com.talromex.newmerchant.utils.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.module.qrcode.BaseActivityCapture;
import com.talromex.newmerchant.utils.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Runs the scan loop of a capture screen on the main thread: it starts the camera preview, asks
 * for a frame, lets the decode thread try it, and on failure asks for the next frame. A decoded
 * code is handed to the screen's handleDecode, and scanning then waits until
 * restartPreviewAndDecode is called. Auto-focus is repeated while scanning.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * PREVIEW means frames are being decoded, SUCCESS means a code was found and the loop waits,
     * and DONE means the screen is shutting down.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final BaseActivityCapture activity;
    private final DecodeThread decodeThread;
    private State state;

    /**
     * @param decodeFormats the formats to look for, or null for all that zxing reads
     * @param characterSet  the character set of the codes' text, or null to guess it
     */
    public CaptureActivityHandler(BaseActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        // The main looper makes handleMessage run on the UI thread, where the activity can be
        // touched.
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // SUCCESS lets the restartPreviewAndDecode call below pass its check and start the first
        // round.
        state = State.SUCCESS;
        // The preview must be running first: frame and focus requests do nothing unless the camera
        // is previewing.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // One focus pass ended; keep focusing while frames are being decoded.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            // Leaving PREVIEW also stops the auto-focus loop until restartPreviewAndDecode.
            state = State.SUCCESS;
            // No thumbnail of the frame is made: no screen uses it.
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            // Nothing in that frame: try the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread and waits (up to half a second) for the thread to
     * end; results still queued are dropped.
     */
    public void quitSynchronously() {
        // After stopPreview, frame and focus requests do nothing, so late messages cannot start a
        // new round.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // The wait is bounded so the UI thread is not held. The thread may still be running
            // when this returns.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Results the decode thread posted before quitting are dropped, so handleDecode is not
        // called after shutdown.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Resumes scanning after a decoded code: asks for a frame to decode, restarts auto-focus and
     * redraws the viewfinder. It does nothing while frames are already being decoded.
     */
    public void restartPreviewAndDecode() {
        // The check keeps a second frame request from being made while one is still pending.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
}
