/*
 * DialogFragment that creates a KeyDispatcher dialog and adjusts that dialog's window by style.
 * Styles 1 and 2 request window feature 1, style 3 first adds window flags 24, and other styles
 * change nothing. Dialogs of any other type go to the base setupDialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class StyledDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new KeyDispatcher(getContext(), f);
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof KeyDispatcher) {
            KeyDispatcher fullscreenDialog = (KeyDispatcher) dialog;
            switch (style) {
                case 3:
                    // Falls through so that style 3 also gets the feature request of styles 1 and
                    // 2.
                    dialog.getWindow().addFlags(24);
                    // fall through.
                case 1:
                case 2:
                    fullscreenDialog.getDelegate().requestWindowFeature(1);
                    break;
            }
        } else {
            // Pass through to base implementation for any other dialog.
            super.setupDialog(dialog, style);
        }
    }
}
