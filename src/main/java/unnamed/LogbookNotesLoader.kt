/*
 * Gathers every note, all selected real-time glucose readings and the manual blood-glucose
 * entries, then turns them into a logbook timeline for the fragment. Notes are linked to the
 * fragment's sas before they are copied into a sorted set, and the readings are merged into that
 * set. The timeline is built on the calling coroutine's context, and the result or the error is
 * handed to the fragment on the main thread.
 */
package unnamed

import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType
import com.torvodor.app.database.ManualBgEntity
import com.torvodor.app.database.NoteDataStore
import com.torvodor.app.database.NoteEntity
import java.util.TreeSet
import com.torvodor.app.ui.logbook.LogbookListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

suspend fun loadLogbookNotes(fragment: LogbookListFragment) {
    var noteModels = (fragment.database as NoteDataStore?)?.notes as List<NoteEntity>?
    if (noteModels != null) {
        for (noteModel in noteModels) {
            noteModel.attachSas(fragment.sas)
        }
    }
    val startTime = DateTime(0L, DateTimeZone.UTC)
    // Starting at the UTC epoch with an Int.MAX_VALUE limit asks for the whole stored history; a
    // null sas yields a null result.
    val fiveMinResult = fragment.sas?.getRealTimeGlucoseReadingsAfter(startTime, TimestampType.UTC, Int.MAX_VALUE, ResultFilter.ONLY_SELECTED)
    var fiveMinReadings = GlucoseReadingList(fiveMinResult)
    // A missing store or DAO yields an empty list rather than null.
    var manualBgs = (fragment.database as NoteDataStore?)?.manualBgsDao?.queryForAll()?.toList() as List<ManualBgEntity>? ?: emptyList()

    val noteSet = ListSnapshot.toTreeSet(noteModels) as TreeSet<NoteEntity>

    // Log counts
    Logger2.log("Found " + noteModels?.size + " notes, " + fiveMinResult?.size + " readings, " + fiveMinReadings.size() + " realtime, " + manualBgs.size + " manual")

    ReadingMerger.merge(noteSet, fiveMinReadings, true)

    // Only timeline building and the UI update are guarded; failures in the loading steps above
    // reach the caller.
    try {
        val timeline = LogbookListFragment.buildTimeline(fragment, noteSet, manualBgs)

        withContext(Dispatchers.Main) {
            updateLogbookBlock(fragment, timeline)
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            showLogbookErrorBlock(fragment, e)
        }
    }
}
