/*
 * Runs LogbookUpdateBlock with the activity and settings on the Main dispatcher and returns
 * whatever the block yields.
 */
package unnamed

import com.torvodor.app.ui.logbook.LogbookDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogbookUpdateCoroutine(private val activity: LogbookDetailActivity, private val settings: BalloonReference) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = withContext(Dispatchers.Main, LogbookUpdateBlock(activity, settings))
}
