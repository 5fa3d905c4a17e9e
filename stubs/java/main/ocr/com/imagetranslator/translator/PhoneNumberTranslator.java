// Stand-in for the OCR library main.ocr.com.imagetranslator (translator.PhoneNumberTranslator, reads
// a mobile number). No registry serves it. It reads the middle horizontal band of the image, shows
// that band in the given ImageView, as the original does, and finds the mobile numbers (11 digits
// starting with 1) in the text read there.
package main.ocr.com.imagetranslator.translator;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberTranslator extends Translator {

    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)");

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

    @Override
    public String translate(String text) {
        StringBuilder numbers = new StringBuilder();
        Matcher matcher = MOBILE.matcher(text);
        while (matcher.find()) {
            numbers.append(numbers.length() == 0 ? "" : ",").append(matcher.group());
        }
        return numbers.toString();
    }
}
