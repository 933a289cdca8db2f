// Stand-in for the chart library's components.Description: a text drawn at the bottom right.
package com.github.mikephil.charting.components;

public class Description {
    /**
     * Empty by default, so no description is drawn, while the library's Description starts with
     * the text "Description Label".
     */
    public String text = "";
    public boolean enabled = true;
}
