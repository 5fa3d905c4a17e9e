// Stand-in for the OCR library main.ocr.com.imagetranslator (ImageTranslator, a Tesseract-based
// image-to-text recogniser). No registry serves it. OCR is an outside engine that is not here: this
// keeps the context it is initialised with, and translate() does the library's steps around the
// engine on a worker thread (the translator cuts out and shows the part of the image it would
// read) and then reports through the callback that no text could be recognised.
package main.ocr.com.imagetranslator;

import android.content.Context;
import android.graphics.Bitmap;

import main.ocr.com.imagetranslator.translator.Translator;

public class ImageTranslator {

    private static ImageTranslator instance;

    private Context context;

    private ImageTranslator() {
    }

    public static synchronized ImageTranslator getInstance() {
        if (instance == null) {
            instance = new ImageTranslator();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the text the translator looks for in bitmap; the callback is called on a worker thread. */
    public void translate(final Translator translator, final Bitmap bitmap, final TesseractCallback callback) {
        new Thread() {
            @Override
            public void run() {
                translator.catchText(bitmap);
                callback.onFail(context == null ? "ImageTranslator not initialised" : "no OCR engine available");
            }
        }.start();
    }

    public interface TesseractCallback {
        /** The values found, comma separated. */
        void onResult(String result);

        void onFail(String reason);
    }
}
