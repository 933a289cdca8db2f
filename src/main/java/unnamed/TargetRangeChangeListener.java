/*
 * Keeps the low and high target pickers apart and reports each change to the fragment as a (low,
 * high) pair.
 */
package unnamed;

import android.util.Pair;
import android.widget.NumberPicker;

/**
 * Value listener of the target range pickers: kind 0 the low picker, whose change moves the high
 * picker's range; kind 1 the high picker, whose change caps the low picker one below it. Either
 * way the new pair becomes the screen's value.
 */
public final class TargetRangeChangeListener implements NumberPicker.OnValueChangeListener {
    public final TargetRangeFragment fragment;
    public final int kind;

    public TargetRangeChangeListener(TargetRangeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (kind == 0) {
            // The range is updated before the high picker's value is read, so the pair carries the
            // high value as it stands after the new range is applied.
            fragment.updatePickerRange();
            fragment.setValue(Pair.create(newVal, fragment.highPicker.getValue()));
        } else {
            // The low picker's ceiling sits one under the new high value, so the two can never be
            // equal: a high of 180 caps the low at 179. The low value is read afterwards, so the
            // pair reflects the picker under its new cap.
            fragment.lowPicker.setMaxValue(newVal - 1);
            fragment.setValue(Pair.create(fragment.lowPicker.getValue(), newVal));
        }
    }
}
