package com.talromex.newmerchant.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view for the full-size picture viewer. The image first fits the view, centred; a pinch
 * zooms around the fingers (from 1x up to MAX_SCALE), a drag pans the zoomed image without
 * letting an edge leave the view, and a double tap zooms to DOUBLE_TAP_SCALE at the tap or back
 * to 1x. While the zoomed image can still pan sideways it reports that it can scroll
 * horizontally, so an enclosing ViewPager lets it pan instead of turning the page.
 */
public class PinchImageView extends ImageView {

    /**
     * Scales are relative to the fitted image: 1 is fit-centre, 4 is four times that.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the drawable into the view. */
    private Matrix baseMatrix;
    /** The user's zoom and pan, applied after baseMatrix. */
    private Matrix outerMatrix;
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init();
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        baseMatrix = new Matrix();
        outerMatrix = new Matrix();
        // Only MATRIX makes ImageView draw with setImageMatrix; the other scale types ignore it.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the last scale event, so zoom multiplies it into
                // the current scale.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without claiming ACTION_DOWN the detector delivers no onScroll and no double
                // tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning at fit or during a pinch, so a two-finger gesture does not also pan.
                if (getCurrentScale() > 1f && !scaleDetector.isInProgress()) {
                    // distanceX/Y are the previous position minus the current one, hence the minus
                    // signs.
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    fixBounds();
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getCurrentScale() > 1f) {
                    // Identity outer matrix means plain fit-centre.
                    outerMatrix.reset();
                    applyMatrix();
                } else {
                    zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
        // No drawable or size yet, so this returns early; onSizeChanged and setImageDrawable do
        // the fit later.
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set a drawable before init has made the matrices.
        if (outerMatrix != null) {
            // A new image starts unzoomed.
            outerMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits to the new size; the user's zoom and pan stay in outerMatrix.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumed so the detectors see the whole gesture; the parent pager decides through
        // canScrollHorizontally.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getCurrentScale() <= 1f) {
            return false;
        }
        RectF bound = getImageBound();
        if (bound == null) {
            return false;
        }
        if (direction > 0) {
            // The 0.5px tolerance keeps float rounding at an edge from holding off the pager.
            return bound.right > getWidth() + 0.5f;
        }
        return bound.left < -0.5f;
    }

    /**
     * Fit-centre: the whole drawable visible, as large as the view allows, in the middle.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        // Example: a 1000x500 drawable in a 500x800 view gives scale 0.5, a 500x250 image and a
        // (0, 275) offset.
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                (viewHeight - drawableHeight * scale) / 2f);
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        setImageMatrix(drawMatrix);
    }

    private float getCurrentScale() {
        outerMatrix.getValues(matrixValues);
        // Only uniform scales go into outerMatrix, so the X scale is the zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Multiplies the zoom by factor around (focusX, focusY), keeping the result within 1x and
     * MAX_SCALE.
     */
    private void zoom(float factor, float focusX, float focusY) {
        float current = getCurrentScale();
        // Example: current 3 and factor 2 give target 4, so 4/3 is applied.
        float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
        // current is at least 1 (identity at start, clamped at 1 since), so this never divides by
        // zero.
        float applied = target / current;
        outerMatrix.postScale(applied, applied, focusX, focusY);
        fixBounds();
        applyMatrix();
    }

    /**
     * Pans back so the image never shows a gap at an edge it could cover: a side smaller than the
     * view is centred, a larger side is pushed until it reaches the view edges.
     */
    private void fixBounds() {
        RectF bound = getImageBound();
        if (bound == null) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        // Example: an image 300 wide with centre 200 in a 500 wide view moves by 50.
        if (bound.width() <= viewWidth) {
            dx = viewWidth / 2f - bound.centerX();
        } else if (bound.left > 0) {
            dx = -bound.left;
        } else if (bound.right < viewWidth) {
            dx = viewWidth - bound.right;
        }
        if (bound.height() <= viewHeight) {
            dy = viewHeight / 2f - bound.centerY();
        } else if (bound.top > 0) {
            dy = -bound.top;
        } else if (bound.bottom < viewHeight) {
            dy = viewHeight - bound.bottom;
        }
        // Only changes outerMatrix; callers still have to call applyMatrix.
        outerMatrix.postTranslate(dx, dy);
    }

    /**
     * Where the drawable currently lies in view coordinates, or null without a drawable.
     */
    private RectF getImageBound() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Must match applyMatrix: baseMatrix first, then outerMatrix.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(outerMatrix);
        RectF bound = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bound);
        return bound;
    }
}
