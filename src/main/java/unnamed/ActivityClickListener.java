/*
 * Builds the error dialog for the note's pen dose through novoError and keeps the shown dialog on
 * the activity, so the activity can reach it afterwards.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.notes.NotesEntryActivity;

import java.util.Collections;

/**
 * Kind 25: the dose error banner of a pen dose note. A tap shows the dialog of the dose's errors.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final NotesEntryActivity activity;

    public ActivityClickListener(int kind, NotesEntryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dose is read when the tap happens, so it reflects the note at that moment. The note
        // must have a pen dose, because getPenName is called on it.
        PenDoseEntity dose = activity.note.penDoseEntity;
        PassingObjects.Dialog.Generic dialog = NovoErrorDialogsKt.novoError(PassingObjects.Dialog.INSTANCE, activity,
                LifecycleOwnerKt.getLifecycleScope(activity), Collections.singletonList(dose), null, null, dose.getPenName());
        // When novoError returns no dialog, nothing is shown and errorDialog keeps its previous
        // value.
        if (dialog != null) {
            activity.errorDialog = dialog.show();
        }
    }
}
