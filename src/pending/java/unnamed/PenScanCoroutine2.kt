/*
 * Runs one pen-dose scan for the controller's loader, using the pens read from the app database. A
 * null pen list ends the scan with an error result and no tag handling.
 */
package unnamed

import android.nfc.Tag
import com.jaldalin.penabstractionservice.constants.PenScanErrors
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

// Reads the pen list; hands it to the tag handler, or reports NO_PENS and finishes the scan
suspend fun scanPenDoses(controller: IoDispatchCoroutine2) {
    Logger2.log("PAS: Scanning pen doses")
    val context = controller.loader
    val db = context.database as AppDatabase
    val list = Exceptions.readPens(context, db)
    // An empty but non-null list still goes to the tag handler.
    if (list != null) {
        val penTagHandler = context.tagHandler() as NovoPenTagHandler
        val tag = context.tag as Tag
        val currentTime = System.currentTimeMillis()
        penTagHandler.handleTag(tag, true, TaggedDispatcher(20, list), currentTime)
    } else {
        val callbackContext = (context.callbackHolder as ScanCallbackHolder?)?.onResult
        callbackContext?.invoke(PenScanResults(PenScanErrors.NO_PENS, null, 60))
        // Called only on this branch; the handler branch leaves finishing to other code.
        context.finishScan()
    }
}
