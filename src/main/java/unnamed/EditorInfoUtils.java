/*
 * Passes the whole sequence as initial surrounding text, with offset 0 marking it as the start of
 * the editor's text.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {
	public static void setSurroundingSubText(EditorInfo editor, CharSequence charSequence) {
		editor.setInitialSurroundingSubText(charSequence, 0);
	}
}
