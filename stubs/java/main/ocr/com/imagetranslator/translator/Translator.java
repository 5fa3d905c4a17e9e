// Stand-in for the OCR library main.ocr.com.imagetranslator (translator.Translator, what one kind of
// text ImageTranslator reads). No registry serves it.
package main.ocr.com.imagetranslator.translator;

import android.graphics.Bitmap;

public abstract class Translator {

    /** The part of the image that holds the text to read. */
    public abstract Bitmap catchText(Bitmap bitmap);

    /** The values of this kind in the recognised text, comma separated; empty when there is none. */
    public abstract String translate(String text);
}
