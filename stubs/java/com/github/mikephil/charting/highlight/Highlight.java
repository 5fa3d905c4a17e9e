// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart 3.0.x), which no registry here serves.
// com.github.mikephil.charting.highlight.Highlight: a selected value (for a pie: entry index x).
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
