// Stand-in for the chart library's components.Legend; the stand-in draws no legend, so only its
// switch is kept.
package com.github.mikephil.charting.components;

public class Legend {
    public boolean enabled = true;
}
