/*
 * Spinner selection listener that takes the item at the chosen position from the matching adapter,
 * pushes it into the food or exercise subject, then reruns the screen's change check. Kind 0 means
 * food, and any other kind means exercise.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/**
 * Kind 0: the food type spinner, kind 1: the exercise intensity spinner. The chosen type goes to
 * the screen's subject, which drives the carb and duration rows, and the change flags are checked
 * again.
 */
public final class NoteItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final NotesEntryActivity activity;
    public final int kind;

    public NoteItemSelectedListener(NotesEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            activity.foodTypeSubject.onNext(activity.foodTypeAdapter.getItem(position));
            activity.checkFoodChanged();
        } else {
            activity.exerciseTypeSubject.onNext(activity.exerciseTypeAdapter.getItem(position));
            activity.checkExerciseChanged();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
