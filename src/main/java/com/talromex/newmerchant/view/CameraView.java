package com.talromex.newmerchant.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.talromex.newmerchant.module.scanphonenumber.ScanPhoneNumberActivity;

import java.io.IOException;

import main.ocr.com.imagetranslator.ImageTranslator;
import main.ocr.com.imagetranslator.translator.PhoneNumberTranslator;

/**
 * Camera preview that reads a phone number by OCR. While the surface exists the camera previews
 * on it (portrait); preview frames are turned upright and passed, one at a time, to
 * ImageTranslator with a PhoneNumberTranslator. The ImageView held in this view's tag
 * shows the part of the frame the translator reads. The first number found goes to the scan
 * listener, on the main thread, and scanning stops.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private ScanPhoneNumberActivity.ScanSuccessListener scanListener;
    /** A frame is being recognised; further frames are skipped until it is done. */
    private volatile boolean translating;
    /** A number was found; no further frame is read. */
    private volatile boolean found;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setScanListener(ScanPhoneNumberActivity.ScanSuccessListener scanListener) {
        this.scanListener = scanListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null without a back camera; the NullPointerException that
            // follows lands in the RuntimeException branch.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Rotates only what is displayed; frame data stays in sensor orientation, hence
            // toUprightBitmap.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            release();
        } catch (RuntimeException e) {
            // The camera is missing or held by another app.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive during a recognition are dropped, not queued.
        if (translating || found) {
            return;
        }
        translating = true;
        // No preview format is set, so frames are the default NV21, whose first width * height
        // bytes are luminance.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap frame = toUprightBitmap(data, size.width, size.height);
        // The tag must hold an ImageView or null; any other tag throws ClassCastException.
        ImageView preview = (ImageView) getTag();
        ImageTranslator.getInstance().translate(new PhoneNumberTranslator(preview), frame,
                new ImageTranslator.TesseractCallback() {
                    @Override
                    public void onResult(String result) {
                        // Several matches come back comma separated; the first is taken.
                        final String phone = TextUtils.isEmpty(result) ? null : result.split(",")[0].trim();
                        if (!TextUtils.isEmpty(phone) && !found) {
                            found = true;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // scanListener must be set before a number is found.
                                    scanListener.getPhone(phone);
                                }
                            });
                        }
                        // Cleared after found is set, so the next frame sees found and stops.
                        translating = false;
                    }

                    @Override
                    public void onFail(String reason) {
                        // A failed frame lets the next frame try.
                        translating = false;
                    }
                });
    }

    /**
     * Stops the preview and frees the camera; safe to call when it is already freed.
     */
    public void release() {
        if (camera != null) {
            // Cleared before stopping so no frame reaches onPreviewFrame while or after the camera
            // is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Greyscale bitmap of an NV21 frame (its luminance plane), turned 90 degrees clockwise as the
     * portrait preview shows it.
     */
    private static Bitmap toUprightBitmap(byte[] data, int width, int height) {
        // A 640x480 frame gives a 480x640 bitmap.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Masked because Java bytes are signed; luminance 200 is stored as -56.
                int luminance = data[y * width + x] & 0xFF;
                // Source (x, y) lands at (height - 1 - y, x) in the rotated image, which is
                // height pixels wide.
                pixels[x * height + (height - 1 - y)] =
                        0xFF000000 | (luminance << 16) | (luminance << 8) | luminance;
            }
        }
        // Width and height swap for the rotated image.
        return Bitmap.createBitmap(pixels, height, width, Bitmap.Config.ARGB_8888);
    }
}
