// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart 3.0.x), which no registry here serves.
// com.github.mikephil.charting.charts.PieChart: draws the slices of its PieData on a Canvas (with
// hole, centre text, entry labels, values, description and legend), animates them in, turns with a
// drag (slowing down by the friction coefficient) and highlights a slice on a tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Extends View directly, unlike MPAndroidChart, where PieChart derives from PieRadarChartBase and
 * Chart, which is a ViewGroup.
 */
public class PieChart extends View {

    private PieData data;
    private Highlight[] highlighted;

    private boolean usePercentValues = false;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private int centerTextColor = Color.BLACK;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSizeDp = 13f;
    private int entryLabelColor = Color.WHITE;
    private float dragDecelerationFrictionCoef = 0.9f;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";

    /** Animation phase: 1 draws the slices at full size. */
    private float phaseY = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    // Geometry of the last layout, for touch handling.
    private float centerX, centerY, radius;

    // Touch state.
    private float downX, downY;
    private float touchStartAngle, touchStartRotation;
    private boolean dragging;
    private float lastTouchAngle;
    private long lastTouchTime;
    private float angularVelocity;
    private long lastFlingTime;
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            float seconds = (now - lastFlingTime) / 1000f;
            lastFlingTime = now;
            angularVelocity *= dragDecelerationFrictionCoef;
            rotationAngle = normalize(rotationAngle + angularVelocity * seconds);
            invalidate();
            // The spin stops once the speed falls below 1 degree per second, while MPAndroidChart
            // keeps decelerating until the speed falls below 0.001.
            if (Math.abs(angularVelocity) >= 1f) {
                postOnAnimation(this);
            }
        }
    };

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    /** Highlights the given values (a pie entry per Highlight x); null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    /** Angle in degrees (clockwise from three o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = normalize(angle);
    }

    /** 0..1: the share of the turning speed kept each frame after a drag is let go. */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** In percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    /** In percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        this.centerTextSizeDp = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        this.entryLabelTextSizeDp = sizeDp;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Lets the slices grow from nothing to full size within durationMillis. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return data != null && data.getDataSet() != null && data.getDataSet().getEntryCount() > 0;
    }

    private boolean isHighlighted(int index) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** Works out centre and radius, leaving room for the legend and the outside values. */
    private void layoutPie() {
        float contentHeight = getHeight() - layoutLegend(null);
        PieDataSet set = data.getDataSet();
        float half = Math.min(getWidth(), contentHeight) / 2f;
        boolean valuesOutside = data.isDrawValuesEnabled()
                && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        centerX = getWidth() / 2f;
        centerY = contentHeight / 2f;
        if (valuesOutside) {
            // Room beside the pie for the value lines and the widest value text.
            textPaint.setTextSize(dp(data.getValueTextSize()));
            float total = set.getYValueSum();
            float textWidth = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float shown = usePercentValues && total != 0f ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                textWidth = Math.max(textWidth,
                        textPaint.measureText(data.getValueFormatter().getFormattedValue(shown, entry, 0)));
            }
            float outward = 1f + set.getValueLinePart1Length();
            float byWidth = (getWidth() / 2f - textWidth - dp(4f)) / (outward + set.getValueLinePart2Length());
            float byHeight = (contentHeight / 2f - textPaint.getFontSpacing()) / outward;
            radius = Math.min(byWidth, byHeight);
        } else {
            radius = half;
        }
        radius = Math.max(0f, radius - dp(set.getSelectionShift()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layoutPie();
        PieDataSet set = data.getDataSet();
        float total = set.getYValueSum();
        int count = set.getEntryCount();

        // Slices.
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < count; i++) {
            float sliceAngle = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            float sweep = sliceAngle * phaseY;
            if (sweep > 0f) {
                float r = isHighlighted(i) ? radius + dp(set.getSelectionShift()) : radius;
                float space = set.getSliceSpace() > 0f && count > 1
                        ? (float) Math.toDegrees(dp(set.getSliceSpace()) / r) : 0f;
                oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + space / 2f, Math.max(0f, sweep - space), true, paint);
            }
            angle += sliceAngle;
        }

        // Hole and the see-through ring around it.
        float holeRadius = radius * holeRadiusPercent / 100f;
        if (drawHole) {
            float ringRadius = radius * transparentCircleRadiusPercent / 100f;
            if (ringRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(centerX, centerY, ringRadius, paint);
                paint.setAlpha(255);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, holeRadius, paint);
        }

        // Centre text.
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(centerTextSizeDp));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Splits the centre text only at newlines and draws each line without wrapping, unlike
            // MPAndroidChart, which lays the centre text out with a StaticLayout that wraps it to
            // fit inside the hole.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = centerY - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, centerX, y, textPaint);
                y += lineHeight;
            }
        }

        drawLabelsAndValues(canvas, set, total, holeRadius);
        drawDescription(canvas);
        if (legend.isEnabled()) {
            layoutLegend(canvas);
        }
    }

    private void drawLabelsAndValues(Canvas canvas, PieDataSet set, float total, float holeRadius) {
        boolean drawValues = data.isDrawValuesEnabled();
        boolean valuesOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float labelRadius = drawHole ? (radius + holeRadius) / 2f : radius * 0.64f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sliceAngle = total == 0f ? 0f : Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sliceAngle * phaseY / 2f);
            angle += sliceAngle;
            if (sliceAngle == 0f) {
                continue;
            }
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float shown = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            String valueText = drawValues ? data.getValueFormatter().getFormattedValue(shown, entry, 0) : null;
            boolean hasLabel = drawEntryLabels && !TextUtils.isEmpty(entry.getLabel());

            float insideX = centerX + labelRadius * cos;
            float insideY = centerY + labelRadius * sin;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (hasLabel) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTextSize(dp(entryLabelTextSizeDp));
                canvas.drawText(entry.getLabel(), insideX, insideY, textPaint);
            }
            if (valueText == null) {
                continue;
            }
            // Values are always drawn in black in this stub, whereas MPAndroidChart takes the
            // value text colour from the data, settable through setValueTextColor.
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(data.getValueTextSize()));
            if (valuesOutside) {
                float r0 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r1 = radius * (1f + set.getValueLinePart1Length());
                float x0 = centerX + r0 * cos, y0 = centerY + r0 * sin;
                float x1 = centerX + r1 * cos, y1 = centerY + r1 * sin;
                float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(dp(1f));
                canvas.drawLine(x0, y0, x1, y1, paint);
                canvas.drawLine(x1, y1, x2, y1, paint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float gap = dp(2f) * (cos >= 0 ? 1 : -1);
                canvas.drawText(valueText, x2 + gap, y1 - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            } else {
                float y = hasLabel ? insideY + textPaint.getFontSpacing() : insideY;
                canvas.drawText(valueText, insideX, y, textPaint);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || TextUtils.isEmpty(description.getText())) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - dp(5f),
                getHeight() - layoutLegend(null) - dp(5f), textPaint);
    }

    /**
     * Lays out the legend (a colour square and the label of each slice, in rows along the bottom)
     * and returns its height; draws it when canvas is not null.
     */
    private float layoutLegend(Canvas canvas) {
        // The legend is always laid out in rows along the bottom edge here, while MPAndroidChart's
        // Legend can also be aligned to the top or to a side.
        if (!legend.isEnabled() || !hasData()) {
            return 0f;
        }
        PieDataSet set = data.getDataSet();
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float gap = dp(6f);
        float rowHeight = Math.max(form, textPaint.getFontSpacing()) + dp(4f);
        float x = gap;
        int rows = 1;
        float[] xs = new float[set.getEntryCount()];
        int[] rowOf = new int[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel() == null ? "" : set.getEntryForIndex(i).getLabel();
            float itemWidth = form + gap / 2f + textPaint.measureText(label) + gap;
            if (x + itemWidth > getWidth() && x > gap) {
                rows++;
                x = gap;
            }
            xs[i] = x;
            rowOf[i] = rows - 1;
            x += itemWidth;
        }
        float height = rows * rowHeight;
        if (canvas != null) {
            float top = getHeight() - height;
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel() == null ? "" : set.getEntryForIndex(i).getLabel();
                float rowCenter = top + rowOf[i] * rowHeight + rowHeight / 2f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(xs[i], rowCenter - form / 2f, xs[i] + form, rowCenter + form / 2f, paint);
                textPaint.setColor(legend.getTextColor());
                canvas.drawText(label, xs[i] + form + gap / 2f,
                        rowCenter - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }
        return height;
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0f ? a + 360f : a;
    }

    private float angleOf(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)));
    }

    /** The slice under the given angle, or -1. */
    private int indexForAngle(float angle) {
        PieDataSet set = data.getDataSet();
        float total = set.getYValueSum();
        float relative = normalize(angle - rotationAngle);
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (relative < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(flingStep);
                layoutPie();
                downX = x;
                downY = y;
                dragging = false;
                touchStartAngle = angleOf(x, y);
                touchStartRotation = rotationAngle;
                lastTouchAngle = touchStartAngle;
                lastTouchTime = event.getEventTime();
                angularVelocity = 0f;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && rotationEnabled) {
                    float now = angleOf(x, y);
                    rotationAngle = normalize(touchStartRotation + now - touchStartAngle);
                    long dt = event.getEventTime() - lastTouchTime;
                    if (dt > 0) {
                        float delta = now - lastTouchAngle;
                        if (delta > 180f) {
                            delta -= 360f;
                        } else if (delta < -180f) {
                            delta += 360f;
                        }
                        angularVelocity = delta / (dt / 1000f);
                    }
                    lastTouchAngle = now;
                    lastTouchTime = event.getEventTime();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (rotationEnabled && dragDecelerationFrictionCoef > 0f && angularVelocity != 0f) {
                        lastFlingTime = System.currentTimeMillis();
                        postOnAnimation(flingStep);
                    }
                } else if (highlightPerTapEnabled) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    int index = distance > radius ? -1 : indexForAngle(angleOf(x, y));
                    if (index < 0 || isHighlighted(index)) {
                        highlightValues(null);
                    } else {
                        highlightValues(new Highlight[]{new Highlight(index, 0)});
                    }
                    // No value-selected callback fires on a tap in this stub, unlike
                    // MPAndroidChart, which reports highlights through an
                    // OnChartValueSelectedListener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
