/*
 * A time-set listener that turns the picked hour and minute into a DateTime through the fragment.
 * It then starts the entry activity that matches its kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torvodor.app.ui.logbook.LogbookListFragment;
import com.torvodor.app.ui.notes.ManualBgEntryActivity;
import com.torvodor.app.ui.notes.NotesEntryActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.joda.time.DateTime;

/**
 * The logbook list's time picker: the picked time of the shown day (in the zone of the entries
 * around it) opens the note entry (kind 1) or the manual blood glucose entry (kind 0).
 */
public final class LogbookAction implements TimePickerDialog.OnTimeSetListener {
    public final LogbookListFragment fragment;
    public final int kind;

    public LogbookAction(LogbookListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Context context = fragment.getContext();
        if (context == null) {
            // A fragment that is no longer attached has no context, and the pick is then dropped.
            return;
        }
        // The picker's seconds are not used; only the hour and minute reach the fragment.
        DateTime dateTime = fragment.getDateTimeAt(hourOfDay, minute);
        // Any kind other than 1, not just 0, opens the manual glucose entry, with the DateTime
        // passed as an extra.
        Intent intent = kind == 1
                ? NotesEntryActivity.dateTimeInsertIntent(context, dateTime)
                : new Intent(context, ManualBgEntryActivity.class).putExtra("com.jaldalin.app.cn.extras.DATE_TIME", dateTime);
        ActivityLauncher.startLoggedActivity(intent, fragment.getActivity(), 1);
    }
}
