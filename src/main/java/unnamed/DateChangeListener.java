/*
 * Single-method callback invoked with the picked date wrapped in a MultiTypeWrapper.
 */
package unnamed;

/** A screen that moves to the date the user picked (the event's target is the LocalDate). */
public interface DateChangeListener {
    void onDateChanged(MultiTypeWrapper date);
}
