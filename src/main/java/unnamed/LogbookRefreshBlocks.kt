/*
 * These are the two outcomes of building the logbook timeline. A success replaces the list
 * fragment's index and redraws the list, and a failure only logs.
 */
package unnamed

import com.torvodor.app.ui.logbook.LogbookListFragment

/** The logbook list shows the timeline built from the notes, readings and manual BGs. */
fun updateLogbookBlock(fragment: LogbookListFragment, timeline: EntryIndex) {
    // The index is assigned before refreshLogbook so that the redraw reads the new timeline.
    fragment.logbookIndex = timeline
    fragment.refreshLogbook()
}

/** Building the timeline failed: the error is logged and the list keeps what it showed. */
fun showLogbookErrorBlock(fragment: LogbookListFragment, e: Throwable) {
    Logger2.error(e, "Error building the logbook timeline")
}
