/*
 * When the brand screen was reached from a scan, writes the brand text and the brand name resolved
 * from the pairing code into the scanned pen data. It then saves the text under a resolved key and
 * runs the fragment's brand check, always returning true.
 */
package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.coroutineScope

suspend fun brandSelectionCoroutine(param: IPInsulinBrandSelectionFragment, brandText: String?, pairingCode: String?): Boolean {
    // Without a scan, nothing is written and the check is skipped.
    if (!param.fromScan) {
        return true
    }
    val scanResults = param.scanResults
    val penData = scanResults?.penData
    penData?.insulinType = brandText.toString()

    val scanResults1 = param.scanResults
    val penData1 = scanResults1?.penData
    if (penData1 != null) {
        val selectedBrand = IPInsulinBrandSelectionFragment.getBrandName(param, pairingCode.toString())
        penData1.insulinBrand = selectedBrand ?: ""
    }

    val app = App.sessionSupervisor
    if (app != null) {
        val context = param.context
        val insulinBrandName = TypeCheckerContext.resolveInsulinBrandName(context, pairingCode.toString())
        // A null resolved name saves under an empty key.
        val key = insulinBrandName ?: ""
        coroutineScope {
            saveEntryCoroutine(app, key, brandText.toString())
        }
    }

    val isStoring = true
    if (isStoring) {
        coroutineScope { param.checkInsulinBrand() }
    }

    return true
}
