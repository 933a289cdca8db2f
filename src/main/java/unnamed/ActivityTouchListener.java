/*
 * Consumes every touch on the spinner and, when the finger lifts, starts the pen list with the
 * note attached and marked for editing.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.notes.NotesEntryActivity;

/**
 * Kind 4: the insulin spinner of a pen dose note. Lifting the finger opens the insulin pen list
 * for the note (request 100, which onActivityResult reads); the spinner itself never opens.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final int kind;
    public final NotesEntryActivity activity;

    public ActivityTouchListener(int kind, NotesEntryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP starts the list, so a gesture opens it once, and a cancelled gesture
        // opens nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(activity, InsulinPenListActivity.class)
                    .putExtra("com.jaldalin.app.cn.extras.EDIT_NOTES", true)
                    .putExtra("com.jaldalin.app.cn.extras.NOTE", (android.os.Parcelable) activity.note);
            activity.startActivityForResult(intent, 100);
        }
        // Returning true for every event, including the down event, keeps the spinner from
        // handling the touch itself.
        return true;
    }
}
