/*
 * Text watcher that acts only after each change. It logs whether the current text differs from the
 * stored original, trimming both sides when trimmed is true, then has the activity rerun its food
 * change check.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/**
 * Set on the carbs field of an edited note: each edit checks the food entry again. The text is
 * compared with the note's own (trimmed when asked) only for the log.
 */
public final class NoteTextWatcher implements TextWatcher {
    public final NotesEntryActivity activity;
    public final String original;
    public final Boolean trimmed;

    public NoteTextWatcher(NotesEntryActivity activity, String original, Boolean trimmed) {
        this.activity = activity;
        this.original = original;
        this.trimmed = trimmed;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Both trimmed and original must be non-null, since the first is unboxed here and the
        // second dereferenced on the next line.
        String text = trimmed ? s.toString().trim() : s.toString();
        AppLog.debug("Carbs text differs from the note: %s", !text.equals(trimmed ? original.trim() : original));
        activity.checkFoodChanged();
    }
}
