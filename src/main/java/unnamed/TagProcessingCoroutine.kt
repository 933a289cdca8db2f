/*
 * Handles a scanned tag. It returns early without a session supervisor or setup controller, and
 * otherwise runs the tag scan inside a coroutine scope.
 */
package unnamed

import android.nfc.Tag
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenWizardActivity
import kotlinx.coroutines.coroutineScope

suspend fun InsulinPenWizardActivity.tagProcessingCoroutine(tag: Tag) {
    val db = App.sessionSupervisor ?: return
    val applicationContext = applicationContext
    val qg = setupController ?: return
    coroutineScope { NfcTagScanAsyncCoroutine(db, applicationContext, tag, qg) }
}
