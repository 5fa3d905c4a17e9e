// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart 3.0.x), which no registry here serves.
// com.github.mikephil.charting.data.PieEntry: one slice, its value and its label.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
