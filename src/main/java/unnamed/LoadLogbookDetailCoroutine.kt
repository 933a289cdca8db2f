package unnamed

import com.torvodor.app.ui.logbook.LogbookDetailActivity
import kotlinx.coroutines.coroutineScope

/**
 * Returns only after every child coroutine started by LogbookUpdateCoroutine completes. If one fails,
 * the others are cancelled and the failure is rethrown.
 */
suspend fun loadLogbookDetail(activity: LogbookDetailActivity, logbookEntry: BalloonReference) {
    coroutineScope {
        LogbookUpdateCoroutine(activity, logbookEntry).invoke(this)
    }
}
