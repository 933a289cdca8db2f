/*
 * Dialog key listener that reports every Back key event as handled, so Back cannot cancel the
 * dialog, while all other keys pass through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
		return(i == KeyEvent.KEYCODE_BACK);
	}
}
