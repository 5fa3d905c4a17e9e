// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart 3.0.x), which no registry here serves.
// com.github.mikephil.charting.components.Legend: the colour key the chart draws under the pie.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    private boolean enabled = true;
    private float textSize = 10f;
    private float formSize = 8f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** In dp. */
    public float getTextSize() {
        // Gives dp; the library's getter gives pixels.
        return textSize;
    }

    /** Size of the colour square, in dp. */
    public float getFormSize() {
        return formSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
