/*
 * Routes the scan result screen's clicks by kind to back navigation, the note editor or the
 * treatment-decision dialog. Kind 1 reads the activity's current reading and note at click time,
 * so it always acts on what is on screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jaldalin.app.cn.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.notes.NotesEntryActivity;
import com.torvodor.app.ui.scanresult.ScanResultActivity;

/**
 * Clicks on the scan result screen. Kind 0: the toolbar's back arrow; kind 1: add or edit the note
 * of the shown reading (the result comes back under request code 102); kind 2: the non-actionable
 * icon, which explains that this reading is not for treatment decisions.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ScanResultActivity activity;
    public final int kind;

    public ActionClickListener(ScanResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // 0 acts like the system back key; any kind above 1 shows the dialog.
        if (kind == 0) {
            activity.onBackPressed();
        } else if (kind == 1) {
            // The button is enabled only while a reading is shown.
            if (activity.realTimeGlucose == null) {
                return;
            }
            // With an existing note it edits that note; without one it starts a new note for the
            // same reading.
            Intent intent = activity.note != null
                    ? NotesEntryActivity.realTimeGlucoseEditIntent(activity, activity.note, activity.realTimeGlucose)
                    : NotesEntryActivity.realTimeGlucoseInsertIntent(activity, activity.realTimeGlucose);
            Logger2.info("StartingActivity: %s", intent);
            // The activity's result handling must check for 102 to pick up the saved note.
            activity.startActivityForResult(intent, 102);
        } else {
            // An OK-only dialog built and shown on each click.
            PassingObjects.Dialog.ok(activity, R.string.treatmentDecisions, R.string.treatmentDecisionsTest).show();
        }
    }
}
