/*
 * A click or touch listener that opens the note editor from the glucose popup balloon. It logs an
 * analytics event, empties and hides the balloon, then starts NotesEntryActivity for result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.Analytics
import com.torvodor.app.ui.notes.NotesEntryActivity
import org.joda.time.DateTime

 class NoteEditClickListener(
    private val note: NoteEntity?,
    private val realTimeGlucose: RealTimeGlucose<DateTime>?,
    private val currentGlucose: CurrentGlucose<DateTime>?,
    private val context: Context,
    private val analytics: Analytics
) : View.OnClickListener, View.OnTouchListener {

     fun openNoteEditor(view: View) {
        analytics.createEvent("didPress_addNote_editFromPopup").log()
        val scrollView = view.rootView.findViewById<View>(R.id.balloon_scroll) as ScrollView
        val container = scrollView.findViewById<View>(R.id.balloon_contents) as LinearLayout
        container.removeAllViews()
        container.visibility = View.GONE
        scrollView.visibility = View.GONE
        // When currentGlucose is present, the edit intent uses it and its UTC timestamp; otherwise
        // realTimeGlucose is used. context must be an Activity for the launch that follows.
        val intent: Intent = (if (currentGlucose != null) NotesEntryActivity.currentGlucoseEditIntent(context, note, currentGlucose, currentGlucose.timestampUTC) else null)
            ?: NotesEntryActivity.realTimeGlucoseEditIntent(context, note, realTimeGlucose)
        Logger2.log("StartingActivity: %s", intent)
        (context as Activity).startActivityForResult(intent, 102)
    }

    override fun onClick(v: View) {
        this.openNoteEditor(v)
    }

    /**
     * Only a press or hover-enter opens the editor and returns true to consume the event; other
     * actions return false, so the view's other handlers still receive them.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val shouldOpen = when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_HOVER_ENTER -> true
            else -> false
        }
        if (shouldOpen) {
            this.openNoteEditor(v)
        }
        return shouldOpen
    }
}
