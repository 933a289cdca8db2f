/*
 * Dialog fragment that shows whatever dialog was stored in its public field before creation. It
 * forwards cancel events to an optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public final class DialogHostFragment extends DialogFragment {
    public Dialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog fallbackDialog;

    public DialogHostFragment() {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // When no listener is set, a cancel is ignored.
        if (cancelListener != null) cancelListener.onCancel(dialogInterface);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog localDialog = dialog;
        if (localDialog == null) {
            // No dialog was supplied: hand back an empty alert dialog that is not shown
            setShowsDialog(false);
            // The fallback is built once and kept, so later calls return the same AlertDialog
            // instance.
            if (fallbackDialog == null) {
                Activity activity = getActivity();
                // An attached activity is required, because the builder needs it as its context.
                NullChecks.checkNotNull(activity);
                fallbackDialog = new AlertDialog.Builder(activity).create();
            }
            localDialog = fallbackDialog;
        }
        return localDialog;
    }

    public DialogHostFragment(int i) {}
}
