// Stand-in for MPAndroidChart 3.0.x (not served): com.github.mikephil.charting.interfaces.datasets.ILineDataSet,
// the read side of a line data set, as LineData and LineChart use it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor(int index);

    /** Circle radius in dp. */
    float getCircleRadius();

    /** Radius in dp of the hole punched into each circle; 0 draws full circles. */
    float getCircleHoleRadius();

    boolean isDrawValuesEnabled();

    /** The formatter set with setValueFormatter, or a default one. Never null. */
    IValueFormatter getValueFormatter();

    /** Value label text size in dp. */
    float getValueTextSize();
}
