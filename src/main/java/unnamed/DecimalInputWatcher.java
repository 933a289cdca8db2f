/*
 * A TextWatcher that remembers the text before every edit and, after the edit, puts that text back
 * whenever the new text fails the pattern.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.torvodor.app.ui.notes.NotesEntryActivity;

/**
 * Keeps a number field to NotesEntryActivity.DECIMAL_PATTERN: an edit that breaks the pattern is
 * undone.
 */
public final class DecimalInputWatcher implements TextWatcher {
    /**
     * Starts empty and is overwritten before each change, so it holds the text as it was just
     * before the latest edit.
     */
    private String previous = "";

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previous = s.toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!NotesEntryActivity.DECIMAL_PATTERN.matcher(s).matches()) {
            // The whole content is replaced, so a rejected paste or keystroke is undone in one
            // step.
            s.replace(0, s.length(), previous);
        }
    }
}
