// Stand-in for MPAndroidChart 3.0.x (not served): com.github.mikephil.charting.components.YAxis,
// a vertical axis: AxisBase with its extra room above and below the data given in percent of the
// data range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    /**
     * Extra room above the largest value, in percent of the data range.
     */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    /**
     * Extra room below the smallest value, in percent of the data range.
     */
    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpaceBottom;
    }

    /**
     * Derives the bounds that were not fixed: e.g. data 100..200 with 30 % top and bottom gives
     * 70..230. Data with a range of zero counts as a range of 2 around the value.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            min -= 1f;
            max += 1f;
            range = 2f;
        }
        if (!mCustomAxisMin) {
            mAxisMinimum = min - range / 100f * mSpaceBottom;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = max + range / 100f * mSpaceTop;
        }
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }
}
