package com.talromex.newmerchant.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that may be handed bitmaps which their owner recycles later (the phone-number scanner
 * shows each frame it reads, then frees it). Drawing a recycled bitmap throws "trying to use a
 * recycled bitmap", so such a frame is skipped until a new image is set.
 */
public class RecycledImageView extends ImageView {

    /**
     * Plain constructors; all the work is in onDraw.
     */
    public RecycledImageView(Context context) {
        super(context);
    }

    public RecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a BitmapDrawable is checked; any other drawable draws as usual.
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null bitmap falls through to the normal draw. Only a recycled one is skipped,
            // which leaves the view blank for this frame instead of throwing.
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
