package com.talromex.newmerchant.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image as a circle: the image is scaled to cover the largest circle
 * that fits inside the padding, centred, and everything outside the circle stays transparent.
 */
public class RoundImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing to draw without a drawable or without room inside the padding. This also keeps
        // toBitmap from being given a zero or negative fallback size.
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable, contentWidth, contentHeight);
        float diameter = Math.min(contentWidth, contentHeight);
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;

        // Centre-crop the bitmap onto the circle's bounding square.
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        // max rather than min, so the shorter side fills the diameter and the longer side is
        // cropped. For example, a 200x100 bitmap in a 50px circle scales by max(0.25, 0.5) = 0.5,
        // to 100x50.
        shaderMatrix.setScale(scale, scale);
        // Puts the scaled bitmap's centre on the circle's centre. With the 100x50 example and a
        // centre of (60, 40), the shift is (60 - 50, 40 - 25) = (10, 15).
        shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f,
                centerY - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels wherever the circle reaches past the scaled bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        // Only pixels inside the circle are painted; the corners of the square keep whatever is
        // behind the view.
        canvas.drawCircle(centerX, centerY, diameter / 2f, paint);
    }

    /**
     * A bitmap drawable is used as is; any other drawable is drawn into a bitmap of its intrinsic
     * size, or of the view's content size when it has none (a colour, for example).
     */
    private Bitmap toBitmap(Drawable drawable, int fallbackWidth, int fallbackHeight) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without its own size, such as a colour, reports -1 here and so takes the
        // content size. onDraw has already checked that the content size is positive.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallbackWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallbackHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
