/*
 * Click listener that runs an optional action on an AlertDialog, passing it the dialog and 0, and
 * then, when updateText is set, copies a button's text into the dialog through
 * DialogUtils.setText.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final TwoArgInvoker action;
    public final AlertDialog dialog;
    public final boolean updateText;
    public final Button button;

    /**
     * Mode 0 form; updateText is always true here.
     */
    public DialogButtonClickListener(TwoArgInvoker twoArgInvoker, AlertDialog alertDialog, Button button) {
        this.mode = 0;
        this.action = twoArgInvoker;
        this.dialog = alertDialog;
        this.updateText = true;
        this.button = button;
    }

    /**
     * Mode 1 form, letting the caller choose whether the button text is copied.
     */
    public DialogButtonClickListener(TwoArgInvoker twoArgInvoker, AlertDialog alertDialog, boolean updateText, Button button) {
        this.mode = 1;
        this.action = twoArgInvoker;
        this.dialog = alertDialog;
        this.updateText = updateText;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Both modes run the same steps: the default branch does them and returns, while case 0
        // leaves the switch and repeats them below.
        switch (this.mode) {
            default: {
                AlertDialog alertDialog = this.dialog;
                if (this.action != null) {
                    this.action.invoke(alertDialog, 0);
                }
                if (this.updateText) {
                    CharSequence charSequence = this.button.getText();
                    // A button with null text passes null rather than a string.
                    DialogUtils.setText(alertDialog, charSequence != null ? charSequence.toString() : null);
                }
                return;
            }
            case 0: 
        }
        AlertDialog alertDialog = this.dialog;
        if (this.action != null) {
            this.action.invoke(alertDialog, 0);
        }
        if (this.updateText) {
            CharSequence charSequence = this.button.getText();
            DialogUtils.setText(alertDialog, charSequence != null ? charSequence.toString() : null);
        }
    }
}
