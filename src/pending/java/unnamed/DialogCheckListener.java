/*
 * Checked-change listener whose kind picks the toggle handler to forward to. Kind 0 passes the
 * stored dialog, the button and the new checked state to the network-time toggle. Any other value
 * passes them to the logs-export toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.torvodor.app.types.PassingObjects;

public final class DialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoArgInvoker dialog;

    public DialogCheckListener(TwoArgInvoker dialog, int i11) {
        this.kind = i11;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                PassingObjects.Dialog.invokeNetworkTimeToggle(this.dialog, buttonView, isChecked);
                return;
            default:
                PassingObjects.Dialog.invokeLogsExportToggle(this.dialog, buttonView, isChecked);
                return;
        }
    }

}
