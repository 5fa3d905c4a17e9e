// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart 3.0.x), which no registry here serves.
// com.github.mikephil.charting.data.PieData: the data set a PieChart draws, with how its values
// are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;

public class PieData {

    private final PieDataSet dataSet;
    private boolean drawValues = true;
    private float valueTextSize = 13f;
    /**
     * Always one decimal place here, while MPAndroidChart's chart supplies a default formatter
     * whose decimals follow the data's range.
     */
    private IValueFormatter valueFormatter = new IValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

        @Override
        public String getFormattedValue(float value, PieEntry entry, int dataSetIndex) {
            return format.format(value);
        }
    };

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public float getYValueSum() {
        return dataSet.getYValueSum();
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
