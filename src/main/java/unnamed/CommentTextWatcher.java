/*
 * Watches the comment field: after each edit it compares the field's text with the stored comment,
 * sets the activity's commentChanged flag and asks the activity to refresh its done button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/**
 * Marks the comment as changed while its text differs from the note's stored comment (compared
 * trimmed when asked), then updates the done button.
 */
public final class CommentTextWatcher implements TextWatcher {
    public final NotesEntryActivity activity;
    public final String original;
    public final Boolean trimmed;

    public CommentTextWatcher(NotesEntryActivity activity, String original, Boolean trimmed) {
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
        String text = s.toString();
        String stored = original;
        // trimmed and original must be non-null, because the if unboxes the Boolean and stored is
        // trimmed. Example: a stored "note" and a typed "note " compare equal only when trimmed.
        if (trimmed) {
            text = text.trim();
            stored = stored.trim();
        }
        activity.commentChanged = !text.equals(stored);
        activity.updateDoneButton();
    }
}
