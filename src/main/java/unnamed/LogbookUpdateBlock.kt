/*
 * A suspending block that pins the logbook detail's note balloon to a chart marker and brings it
 * up; the coroutine scope it receives is not used.
 */
package unnamed

import android.view.View
import com.torvodor.app.ui.logbook.LogbookDetailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the note balloon of the logbook detail at the tapped chart marker, as the scan result
 * screen does; nothing happens when the screen has no balloon frame.
 */
class LogbookUpdateBlock(
    private val activity: LogbookDetailActivity,
    private val reference: BalloonReference
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val balloon = activity.noteBalloonFrame ?: return
        balloon.setReferenceView(reference)
        balloon.visibility = View.VISIBLE
        // The balloon is raised above its siblings, and forceLayout then marks it to be laid out
        // again at the new reference.
        balloon.bringToFront()
        balloon.forceLayout()
    }
}
