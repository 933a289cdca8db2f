/*
 * Sends exercise duration picker changes back to the note screen.
 */
package unnamed;

import android.widget.NumberPicker;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/**
 * Exercise duration pickers of the note screen: kind 0 is the hours picker, kind 1 the minutes
 * picker. Either change re-checks whether the exercise entry changed.
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final NotesEntryActivity activity;
    public final int kind;

    public PickerValueListener(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // Both kinds do the same thing, and neither the old nor the new value is used.
        activity.checkExerciseChanged();
    }
}
