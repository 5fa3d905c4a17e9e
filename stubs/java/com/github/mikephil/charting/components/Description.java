// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart 3.0.x), which no registry here serves.
// com.github.mikephil.charting.components.Description: the text drawn in the chart's bottom right.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Description {

    private String text = "Description Label";
    private boolean enabled = true;
    private float textSize = 8f;
    private int textColor = Color.BLACK;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** In dp. */
    public float getTextSize() {
        // Gives dp; the library's getter gives pixels.
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
