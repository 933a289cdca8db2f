/*
 * Gathers what a date picker needs to limit and show its dates.
 */
package unnamed;

import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * A date picker's view with the first and last selectable dates and the format it shows dates in.
 */
public final class PickerDateBounds {
    public final View view;
    public final DateFormat fullDateFormat;
    /**
     * minCal and maxCal hold the first and last dates the user may pick.
     */
    public final Calendar minCal;
    public final Calendar maxCal;

    public PickerDateBounds(View view, DateFormat fullDateFormat, Calendar minCal, Calendar maxCal) {
        this.view = view;
        this.fullDateFormat = fullDateFormat;
        this.minCal = minCal;
        this.maxCal = maxCal;
    }
}
