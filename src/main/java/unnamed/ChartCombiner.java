/*
 * One class serves several Rx and date-picker callbacks, chosen by kind. As a BiFunction it
 * handles only kinds 8, 9 and 10 and throws for any other kind; kind 7 is reached only through
 * onInvalidDateSelected, which does nothing.
 */
package unnamed;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Kind 7: the report date picker's answer to a day outside its range (none: the day is not taken);
 * kind 8: a unit setting page's preference with the chosen unit: the unit is stored and given back;
 * kind 9: a report's enabled flag with its data window gives the window; kind 10: a click on the
 * daily graph's date bar with the days that have data gives those days.
 */
public final class ChartCombiner implements BiFunction, CalendarPickerView.OnInvalidDateSelectedListener {
    public final int kind;

    public ChartCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 8:
                ((PreferenceWriter) first).setValue(second);
                return second;
            case 9:
            case 10:
                return second;
            default:
                throw new IllegalArgumentException("No combination of kind " + this.kind);
        }
    }

    @Override
    public final void onInvalidDateSelected(Date date) {
    }
}
