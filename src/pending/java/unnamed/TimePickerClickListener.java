/*
 * A single click handler shared by the buttons of a time picker dialog. The action code fixed at
 * construction picks the branch. Codes 0 to 2 each pass their own index to X with the same flags,
 * then call g. Code 3 reports the chosen hour and minute to the dialog's listener, and code 4
 * cancels the shown dialog. Any other code toggles AM and PM. Every branch reads and changes state
 * held on the shared dialog, so the dialog's fields must already be set up when clicks arrive.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int action;
    public final TimePickerDialog dialog;

    public TimePickerClickListener(TimePickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                this.dialog.X(0, true, false, true);
                this.dialog.g();
                return;
            case 1:
                this.dialog.X(1, true, false, true);
                this.dialog.g();
                return;
            case 2:
                this.dialog.X(2, true, false, true);
                this.dialog.g();
                return;
            case 3:
                // R(false) replaces g only when both m0 and V() are true; otherwise g runs as in
                // the other branches.
                if (this.dialog.m0 && this.dialog.V()) {
                    TimePickerDialog tpd = this.dialog;
                    tpd.R(false);
                } else {
                    this.dialog.g();
                }
                // The listener is optional. When q is null, the time is not reported, but J still
                // runs.
                TimePickerDialog.OnTimeSetListener listener = this.dialog.q;
                if (listener != null) {
                    TimePickerDialog timePickerDialog = this.dialog;
                    int hours = timePickerDialog.D.getHours();
                    int minutes = timePickerDialog.D.getMinutes();
                    timePickerDialog.D.getSeconds();
                    listener.s(hours, minutes);
                }
                this.dialog.J(false, false, false);
                return;
            case 4:
                this.dialog.g();
                // g runs first. The dialog in l is then cancelled only if one is present.
                Dialog shownDialog = this.dialog.l;
                if (shownDialog != null) {
                    shownDialog.cancel();
                    return;
                }
                return;
            default:
                // The toggle is skipped entirely, including the g call, when either h0 check
                // returns true.
                if (this.dialog.h0.b() || this.dialog.h0.a()) {
                    return;
                }
                this.dialog.g();
                int amOrPm = this.dialog.D.getIsCurrentlyAmOrPm();
                // AM and PM swap (0 becomes 1, 1 becomes 0), and any other value, such as 2, is
                // written back unchanged.
                int newAmOrPm = amOrPm == 0 ? 1 : amOrPm == 1 ? 0 : amOrPm;
                this.dialog.D.setAmOrPm(newAmOrPm);
                return;
        }
    }
}
