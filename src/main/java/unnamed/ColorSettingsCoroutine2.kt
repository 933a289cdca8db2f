/*
 * When App.sessionSupervisor exists, runs UploadCoroutine for the fragment's pen serial number and
 * the given serial. It schedules a data upload from the button's context only if that returns
 * true; otherwise it returns without doing anything.
 */
package unnamed

import android.view.View
import com.torvodor.app.core.App
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsColorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ColorSettingsCoroutine2(private val fragment: IPSettingsColorFragment, private val serial: String?, private val button: View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = App.sessionSupervisor ?: return
        val args = fragment.penSettings
        val uploaded = coroutineScope(UploadCoroutine(db, args.penSerialNumber, serial))
        if (uploaded) DataUploadJob.scheduleUpload(button.context)
    }
}
