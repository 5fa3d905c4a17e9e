// Stand-in for the OCR library main.ocr.com.imagetranslator (translator.PhoneNumberTranslator, reads
// a mobile number). No registry serves it. It reads the middle horizontal band of the image and
// shows that band in the given ImageView, as the original does.
package main.ocr.com.imagetranslator.translator;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class PhoneNumberTranslator extends Translator {

    private final ImageView imageView;

    public PhoneNumberTranslator(ImageView imageView) {
        this.imageView = imageView;
    }

    /** The band across the middle: 80% of the width, 1/8 of the height. */
    @Override
    public Bitmap catchText(Bitmap bitmap) {
        int width = bitmap.getWidth() * 8 / 10;
        int height = Math.max(1, bitmap.getHeight() / 8);
        final Bitmap band = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        if (imageView != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(band);
                }
            });
        }
        return band;
    }
}
