package com.talromex.newmerchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.talromex.newmerchant.base.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reading, composing, compressing and saving pictures for sharing and for upload.
 */
public class PhotoUtils {

    /** Longest side of a picture prepared for upload. */
    private static final int UPLOAD_MAX_SIDE = 1080;
    /** Upload pictures are compressed until they are at most this many KB. */
    private static final int UPLOAD_MAX_KB = 300;

    /**
     * Reads a picture file scaled to fit inside width x height, keeping its aspect ratio; a
     * square 430x430 code asked for at 879x586 comes back 586x586. Returns null when the file
     * is missing or is not a picture.
     */
    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size, without allocating pixels, so the sample size can be
        // chosen before the full decode.
        BitmapFactory.decodeFile(path, options);
        // Sizes that are not positive mean the file could not be read as a picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Halves while both sides would stay at least as large as the target, so sampling never
        // takes a side below it. E.g. 4000x3000 into 1080x1080 stops at sample 2, giving
        // 2000x1500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio keeps the aspect ratio and fits both bounds; pictures smaller than the
        // bounds are enlarged. E.g. 2000x1500 into 1080x1080: scale 0.54 gives 1080x810.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // At least 1 pixel, because createScaledBitmap rejects a zero side and a very thin picture
        // could round to 0.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // Returns the decoded bitmap itself when its size already fits exactly, avoiding a copy.
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Builds a share poster and saves it as PNG next to the code file: the picture on top, then
     * the title and message, then the mini program code centred under them. margin is the space
     * in pixels around each part. Returns the path of the saved poster ("merge_" plus the code
     * file's name).
     *
     * @throws IOException when the poster cannot be written
     */
    public static String getmergeBitmap(Bitmap topBitmap, Bitmap bottomBitmap, int margin, String url,
                                        String title, String message) throws IOException {
        int width = topBitmap.getWidth();
        // Text sizes follow the picture width, so the poster looks the same at any resolution; the
        // code is two fifths of the width.
        Paint titlePaint = textPaint(width / 20f, Color.BLACK, true);
        Paint messagePaint = textPaint(width / 28f, Color.DKGRAY, false);
        int codeSide = width * 2 / 5;

        // The height is the sum of the parts, each followed by a margin, and must match the steps
        // of y below; change both together.
        int height = topBitmap.getHeight() + margin
                + lineHeight(titlePaint) + margin
                + lineHeight(messagePaint) + margin
                + codeSide + margin;
        Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        // The gaps around the parts stay white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(topBitmap, 0, 0, null);

        float y = topBitmap.getHeight() + margin;
        y = drawCentredLine(canvas, title, titlePaint, width, y) + margin;
        y = drawCentredLine(canvas, message, messagePaint, width, y) + margin;
        drawCode(canvas, bottomBitmap, (width - codeSide) / 2f, y, codeSide);

        File codeFile = new File(url);
        // url must be the path of a file; an existing poster of the same name is overwritten.
        File out = new File(codeFile.getParentFile(), "merge_" + codeFile.getName());
        saveBitmap(poster, out, Bitmap.CompressFormat.PNG, 100);
        // Only the path leaves this method; topBitmap and bottomBitmap are not recycled here.
        poster.recycle();
        return out.getAbsolutePath();
    }

    /**
     * Builds the moments poster for a product: the picture on top; below it, on the left, the
     * price (labelled by share type), the old price struck through when given, the product name
     * and the share title; on the right the mini program code with "长按识别小程序码".
     */
    public static Bitmap getShareFriendCircleBitmap2(Context context, Constant.ShareType shareType, Bitmap topBitmap,
                                                     Bitmap bottomBitmap, BigDecimal sellPrice, BigDecimal oldPrice,
                                                     String productName, String shareTitle) {
        int width = topBitmap.getWidth();
        // E.g. a 1080 wide picture gives 36 px padding and a 360 px code.
        int padding = width / 30;
        int codeSide = width / 3;

        Paint labelPaint = textPaint(width / 26f, Color.RED, false);
        Paint pricePaint = textPaint(width / 16f, Color.RED, true);
        Paint oldPricePaint = textPaint(width / 28f, Color.GRAY, false);
        oldPricePaint.setFlags(oldPricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Paint namePaint = textPaint(width / 24f, Color.BLACK, true);
        Paint titlePaint = textPaint(width / 30f, Color.DKGRAY, false);
        Paint hintPaint = textPaint(width / 34f, Color.GRAY, false);

        // The band is as tall as the taller column: four text lines with three gaps, or the code
        // with its hint, plus padding above and below.
        int textBlock = lineHeight(pricePaint) + lineHeight(oldPricePaint) + lineHeight(namePaint)
                + lineHeight(titlePaint) + padding * 3;
        int codeBlock = codeSide + lineHeight(hintPaint) + padding;
        int bandHeight = Math.max(textBlock, codeBlock) + padding * 2;

        Bitmap poster = Bitmap.createBitmap(width, topBitmap.getHeight() + bandHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(topBitmap, 0, 0, null);

        // The text column ends one padding before the code; long names and titles are cut with an
        // ellipsis to fit it.
        float textRight = width - codeSide - padding * 2;
        float y = topBitmap.getHeight() + padding;
        String label = priceLabel(shareType);
        // A null price shows as ￥0.00.
        String price = "￥" + (sellPrice == null ? "0.00" : BigDecimalUtils.forMate(sellPrice).toString());
        // drawText takes the baseline, so y minus the (negative) ascent puts the top of a line at
        // y. The smaller label is moved down by the difference of the line heights.
        canvas.drawText(label, padding, y - pricePaint.ascent() + (lineHeight(pricePaint) - lineHeight(labelPaint)), labelPaint);
        canvas.drawText(price, padding + labelPaint.measureText(label), y - pricePaint.ascent(), pricePaint);
        y += lineHeight(pricePaint) + padding;
        if (oldPrice != null) {
            canvas.drawText("原价￥" + BigDecimalUtils.forMate(oldPrice).toString(), padding, y - oldPricePaint.ascent(), oldPricePaint);
        }
        // Each line keeps its space even when oldPrice, productName or shareTitle is null, so the
        // layout matches bandHeight.
        y += lineHeight(oldPricePaint) + padding;
        if (productName != null) {
            canvas.drawText(ellipsize(productName, namePaint, textRight - padding), padding, y - namePaint.ascent(), namePaint);
        }
        y += lineHeight(namePaint) + padding;
        if (shareTitle != null) {
            canvas.drawText(ellipsize(shareTitle, titlePaint, textRight - padding), padding, y - titlePaint.ascent(), titlePaint);
        }

        float codeLeft = width - codeSide - padding;
        float codeTop = topBitmap.getHeight() + padding;
        // A null code leaves its area blank but keeps the space.
        drawCode(canvas, bottomBitmap, codeLeft, codeTop, codeSide);
        String hint = "长按识别小程序码";
        canvas.drawText(hint, codeLeft + (codeSide - hintPaint.measureText(hint)) / 2,
                codeTop + codeSide + padding - hintPaint.ascent(), hintPaint);
        return poster;
    }

    /**
     * JPEG bytes of the bitmap at most maxKb KB (WeChat limits the size of share pictures): the
     * quality is lowered step by step, and if that is not enough the picture is made smaller.
     */
    public static byte[] compressBitmapToByteArray(Bitmap bitmap, int maxKb) {
        Bitmap current = bitmap;
        while (true) {
            // Each round starts again at quality 100 for the current size.
            int quality = 100;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            current.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // Quality drops in steps of 10 down to 10. Sizes compare in whole KB, so 308,223 bytes
            // counts as 300 KB and passes a 300 KB limit.
            while (output.size() / 1024 > maxKb && quality > 10) {
                quality -= 10;
                output.reset();
                current.compress(Bitmap.CompressFormat.JPEG, quality, output);
            }
            // Stops at a 1 pixel side even if the limit is not met, so the loop always ends; the
            // result may then be larger than maxKb.
            if (output.size() / 1024 <= maxKb || current.getWidth() <= 1 || current.getHeight() <= 1) {
                return output.toByteArray();
            }
            // The bitmap passed in is never changed; each round works on a half-size copy.
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                    Math.max(1, current.getHeight() / 2), true);
        }
    }

    /**
     * Prepares a chosen picture for upload, in place: it is turned by degree degrees ("0" leaves
     * it as it is), its longest side is brought down to 1080 pixels and it is saved as JPEG of at
     * most 300 KB over the same file. Returns the same path, or null when the file cannot be read
     * or written.
     */
    public static String getCompressPicture(String path, String degree) {
        Bitmap bitmap = getBitmapFromFile(path, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        // degree must be a decimal whole number or parseInt throws NumberFormatException; any
        // multiple of 360, negative ones too, skips the rotation.
        int rotate = Integer.parseInt(degree);
        if (rotate % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // For 90 or 270 degrees width and height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Compression comes after rotation, so the size limit applies to the picture as saved.
        byte[] bytes = compressBitmapToByteArray(bitmap, UPLOAD_MAX_KB);
        FileOutputStream fos = null;
        try {
            // Overwrites the original file.
            fos = new FileOutputStream(path);
            fos.write(bytes);
            fos.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String priceLabel(Constant.ShareType shareType) {
        // Checked before the switch, which would throw a NullPointerException on a null enum.
        if (shareType == null) {
            return "零售价：";
        }
        switch (shareType) {
            case secondkill:
                return "秒杀价：";
            case group:
                return "拼团价：";
            case advanceSell:
                return "预售价：";
            default:
                return "零售价：";
        }
    }

    private static void saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, fos);
            fos.flush();
        } finally {
            // Closed in finally, so the file is released even when compress throws.
            fos.close();
        }
    }

    private static void drawCode(Canvas canvas, Bitmap code, float left, float top, int side) {
        if (code == null) {
            return;
        }
        // The code is stretched to a square; a code that is not square gets distorted.
        Bitmap scaled = Bitmap.createScaledBitmap(code, side, side, true);
        canvas.drawBitmap(scaled, left, top, null);
    }

    private static Paint textPaint(float size, int color, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return paint;
    }

    private static int lineHeight(Paint paint) {
        // ascent is negative, so descent minus ascent is the full line height; rounding up keeps
        // lines from overlapping.
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    /** Draws one line centred; returns the y below it. */
    private static float drawCentredLine(Canvas canvas, String text, Paint paint, int width, float top) {
        if (text != null) {
            String line = ellipsize(text, paint, width);
            canvas.drawText(line, (width - paint.measureText(line)) / 2, top - paint.ascent(), paint);
        }
        // Steps down by the same amount whether or not text is null, keeping the layout fixed.
        return top + lineHeight(paint);
    }

    private static String ellipsize(String text, Paint paint, float maxWidth) {
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        String end = "…";
        int n = text.length();
        // Drops one character at a time until the text plus "…" fits; if nothing fits, only "…" is
        // returned.
        while (n > 0 && paint.measureText(text.substring(0, n) + end) > maxWidth) {
            n--;
        }
        return text.substring(0, n) + end;
    }
}
