/*
 * Handles taps on logbook list rows. It acts only on LogEntryItem rows of view type 1. Note
 * entries get the fragment's sas attached, and entries with a manual BG value stop there. A dose
 * flagged with either of two error codes launches an error-dialog coroutine on the main
 * dispatcher. Every other entry opens the detail activity.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.ui.logbook.LogbookDetailActivity
import com.torvodor.app.ui.logbook.LogbookListFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import org.apache.commons.lang3.time.FastDateFormat
import kotlinx.coroutines.launch

class LogbookItemClickListener(
    private val listFragment: LogbookListFragment
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val clickedPosition: Int = position
        val outerFragment: LogbookListFragment = listFragment
        val listView = outerFragment.logbookList

        val rawItem = listView?.getItemAtPosition(clickedPosition)
        // A null list view, a null item or an item of any other type all end the click silently.
        val entryItem = rawItem as? LogEntryItem ?: return

        // only entries of view type 1 open anything
        if (entryItem.viewType != 1) {
            return
        }

        val logData = entryItem.entry
        val note: NoteEntity? = logData as? NoteEntity

        // sas is attached before the manual-BG check, so even notes that stop at that check get
        // it.
        if (logData is NoteEntity) {
            val app = listFragment.sas
            logData.attachSas(app)
        }

        if (note?.manualBg != null) {
            return
        }

        val doseEntity: PenDoseEntity? = note?.penDoseEntity
        if (doseEntity != null) {
            val errorsList = doseEntity.getErrors()
            // Either flag sends the tap to the technical error dialog; doses with only other
            // errors fall through to the detail activity.
            val hasFatal = errorsList.contains(PenDoseErrors.ST_RECOVERABLE_ERR)
            val hasCorrupt = errorsList.contains(PenDoseErrors.ST_CRC_CORRUPTED)

            if (hasFatal || hasCorrupt) {
                Logger2.log("Display technical error dialog")

                // Without a pen error code the tap does nothing at all: no dialog is shown and no
                // detail activity opens.
                val errorCode = doseEntity.penErrorCode ?: return

                // The pattern yields a full weekday name, an abbreviated month, the day of the
                // month and a 12-hour time with an AM/PM marker; null zone and locale fall back to
                // the defaults.
                val formatter = FastDateFormat.getInstance("EEEEEE, MMM d, hh:mm a", null, null)

                // first formatted date
                val dateString1 = formatter.format(doseEntity.relativeTimeStamp)

                // The same timestamp is formatted a second time into a Ref.ObjectRef, so the
                // dialog coroutine receives both a plain string and a mutable holder starting with
                // an equal value.
                val holder = Ref.ObjectRef<String>()
                val dateString2 = formatter.format(doseEntity.relativeTimeStamp)
                holder.element = dateString2

                // The fragment itself serves as the coroutine scope; onItemClick returns at once
                // while the dialog work runs later on the main dispatcher.
                listFragment.launch(Dispatchers.Main) {
                    LogbookErrorDialogCoroutine(
                        this,
                        doseEntity,
                        listFragment,
                        errorsList,
                        errorCode,
                        holder,
                        dateString1,
                        formatter
                    )
                }
                return
            }
        }

        // Otherwise open the detail activity
        val intent = LogbookDetailActivity.createIntent(listFragment.activity, note)
        // When the entry is not a NoteEntity, note is null here and createIntent receives null.
        Logger2.log("StartingActivity: %s", intent)
        listFragment.startActivity(intent)
    }
}
