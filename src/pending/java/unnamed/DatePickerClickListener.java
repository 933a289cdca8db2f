/*
 * Click handler whose effect depends on action. Action 0 calls g on the dialog, passes three
 * values read from q to the OnDateSetListener r when one is set, then calls J with all flags
 * false. Any other action calls g and then cancels the host dialog l when it is present.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int action;
    public final DatePickerDialog dialog;

    public DatePickerClickListener(DatePickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                SimpleDateFormat dateFormat = DatePickerDialog.l0;
                dialog.g();
                DatePickerDialog.OnDateSetListener listener = dialog.r;
                if (listener != null) {
                    listener.onDateSet(dialog, dialog.q.get(1), dialog.q.get(2), dialog.q.get(5));
                }
                dialog.J(false, false, false);
                break;
            }
            default: {
                SimpleDateFormat dateFormat = DatePickerDialog.l0;
                dialog.g();
                Dialog host = dialog.l;
                if (host != null) {
                    host.cancel();
                }
            }
        }
    }
}
