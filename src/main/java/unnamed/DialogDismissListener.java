/*
 * Forwards a dismiss event to the given DialogFragment, passing the fragment's own current dialog
 * rather than the interface the event arrived with.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment fragment = this.fragment;
        Dialog dialog = fragment.getDialog();
        // With no dialog held by the fragment, the event is dropped.
        if (dialog != null) {
            fragment.onDismiss(dialog);
        }

    }
}
