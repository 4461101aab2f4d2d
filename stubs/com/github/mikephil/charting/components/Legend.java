// Stand-in for MPAndroidChart 3.0.x (not served): com.github.mikephil.charting.components.Legend.
// The project only switches it off (setEnabled(false), from ComponentBase); the stand-in chart
// draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
