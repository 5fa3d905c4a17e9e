// Stand-in for the OCR library main.ocr.com.imagetranslator (ImageTranslator, a Tesseract-based
// image-to-text recogniser). No registry serves it. It hands the engine's work on to Tesseract: on a
// worker thread the translator cuts out (and shows) the part of the image to read, that part is
// written as a greyscale PGM file into the cache directory and read by the `tesseract` command
// (Debian's tesseract-ocr with tesseract-ocr-eng), and the translator picks its values out of the
// text. It needs the `tesseract` command on the PATH.
package main.ocr.com.imagetranslator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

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
                Bitmap part = translator.catchText(bitmap);
                if (context == null) {
                    callback.onFail("ImageTranslator not initialised");
                    return;
                }
                String result;
                try {
                    result = translator.translate(read(part));
                } catch (Exception e) {
                    callback.onFail("OCR failed: " + e);
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    callback.onFail("nothing found");
                } else {
                    callback.onResult(result);
                }
            }
        }.start();
    }

    /** The text that Tesseract reads in the image, as one line of text. */
    private String read(Bitmap image) throws Exception {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        File file = File.createTempFile("ocr", ".pgm", context.getCacheDir());
        try {
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                out.write(("P5\n" + width + " " + height + "\n255\n").getBytes("US-ASCII"));
                for (int pixel : pixels) {
                    out.write((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000);
                }
            }
            Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "--psm", "7",
                    "-c", "debug_file=/dev/null").redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = tesseract.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            if (tesseract.waitFor() != 0) {
                throw new IllegalStateException("tesseract exited with " + tesseract.exitValue());
            }
            return text.toString("UTF-8");
        } finally {
            file.delete();
        }
    }

    public interface TesseractCallback {
        /** The values found, comma separated. */
        void onResult(String result);

        void onFail(String reason);
    }
}
