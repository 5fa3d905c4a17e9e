/*
 * Each onDraw reads the square from CameraManager, paints four mask strips around it, eight bars
 * for the corners and a scan line, then schedules the next draw. CameraManager.init must have run
 * before the first draw, since get returns the shared instance. The self-scheduled redraw keeps
 * the line moving for as long as the view is drawn.
 */
package com.talromex.newmerchant.utils.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talromex.newmerchant.utils.zxing.camera.CameraManager;

/**
 * Overlay over the camera preview: it darkens everything outside the scanning square, marks the
 * square's corners, and sweeps a scan line down through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * An ARGB value: partly transparent black, so the preview stays visible under the mask.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.parseColor("#1AAD19");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Top edge of the scan line in pixels. It is kept between draws and changed only in onDraw.
     */
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        int width = getWidth();
        int height = getHeight();

        // Darkened surroundings: above, left, right and below the square.
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Corner marks.
        paint.setColor(FRAME_COLOR);
        // Sizes are dp values scaled by density. At a density of 3, corners are 60 px long and 12
        // px thick.
        int cornerLength = (int) (20 * density);
        int cornerWidth = (int) (4 * density);
        // Each corner is two bars, one along the top or bottom edge and one along the side, both
        // drawn inside the square.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // Scan line, moved down a step per frame and wrapped back to the top.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - cornerWidth) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += (int) (3 * density);
        }
        // The line is inset by cornerWidth on each side, is 2 dp tall, and uses the corner colour
        // that paint still holds.
        canvas.drawRect(frame.left + cornerWidth, scanLineTop, frame.right - cornerWidth,
                scanLineTop + (int) (2 * density), paint);

        // Posts the next draw 20 ms later for the square's bounds, which is what animates the
        // line.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Redraws the overlay, e.g. when scanning starts again.
     */
    public void drawViewfinder() {
        invalidate();
    }
}
