package com.talromex.newmerchant.utils.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the camera for barcode scanning: opens it onto the preview surface (portrait), starts and
 * stops the preview, and hands single preview frames and auto-focus results to a Handler as
 * messages. It also knows the on-screen scanning square that the viewfinder draws. One instance
 * per process, created by init and reached through get.
 */
public final class CameraManager {

    /** Delay before the next auto-focus pass after one completes. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * Only the first init's context is kept; later init calls do nothing, and get returns null
     * before init.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Camera camera;
    private Camera.Size previewSize;
    private boolean previewing;
    private Rect framingRect;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera, if not open yet, and shows its preview on holder's surface. The camera is
     * mounted sideways, so the preview is turned 90 degrees for the portrait screen.
     *
     * @throws IOException when the camera cannot be opened or cannot show on the surface
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            // Read once per open. Frame sizes sent with each frame come from here, in the camera's
            // own orientation: setDisplayOrientation turns only the on-screen preview, not the
            // frame bytes.
            previewSize = camera.getParameters().getPreviewSize();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The camera is freed for other apps. previewing is reset so that startPreview works
            // after the next open.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Stops the preview and forgets any pending frame or focus request, so no message reaches a
     * handler that is shutting down.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is removed before stopping, so no frame is delivered for a
            // preview that has ended.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            // The handlers are cleared as well, so a callback that is already running sends
            // nothing.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame. It arrives at handler as a message with what = message,
     * obj = the frame's bytes (YUV, NV21), arg1 = width and arg2 = height.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // One-shot: each call delivers at most one frame, and onPreviewFrame drops the handler
            // after sending it.
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Starts one auto-focus pass. When it ends, handler receives message (obj = whether focus
     * succeeded) after AUTO_FOCUS_INTERVAL_MS, so the receiver can start the next pass.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * The scanning square on screen: 4/5 of the screen width on each side, centred, matching the
     * square the scan screen lays out around it.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Worked out once and cached, so a later change of screen size is not followed. For a
            // 1080x1920 screen: side 864, left 108, top 528, giving the rect (108, 528, 972,
            // 1392).
            int side = metrics.widthPixels * 4 / 5;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * Wraps a preview frame for decoding. The whole frame is searched, so a code anywhere in view
     * is read; the viewfinder square only guides where to hold it.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Crop (0, 0, width, height) is the full frame; false means the image is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    /**
     * Not static, so it can read previewSize from the manager.
     */
    private final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int message;

        void setHandler(Handler handler, int message) {
            this.handler = handler;
            this.message = message;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null) {
                // arg1 and arg2 carry the preview width and height; obj is the frame buffer
                // itself.
                handler.obtainMessage(message, previewSize.width, previewSize.height, data).sendToTarget();
                handler = null;
            }
        }
    }

    private static final class AutoFocusCallback implements Camera.AutoFocusCallback {
        private Handler handler;
        private int message;

        void setHandler(Handler handler, int message) {
            this.handler = handler;
            this.message = message;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (handler != null) {
                Message msg = handler.obtainMessage(message, success);
                // The delay sets the pace of the focus loop: one pass at most every 1.5 s.
                handler.sendMessageDelayed(msg, AUTO_FOCUS_INTERVAL_MS);
                handler = null;
            }
        }
    }
}
