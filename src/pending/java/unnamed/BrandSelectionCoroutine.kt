package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.coroutineScope

suspend fun brandSelectionCoroutine(param: IPInsulinBrandSelectionFragment, brandText: String?, pairingCode: String?): Boolean {
    // Outside a pen scan nothing is stored and success is reported.
    if (!param.fromPenScan) {
        return true
    }
    val scanResults = param.penScanResults
    val penData = scanResults?.penData
    // A null brandText becomes the string "null" through toString.
    penData?.brandText = brandText.toString()

    val scanResults1 = param.penScanResults
    val penData1 = scanResults1?.penData
    if (penData1 != null) {
        val selectedBrand = IPInsulinBrandSelectionFragment.brandNameFor(param, pairingCode.toString())
        penData1.brandName = selectedBrand ?: ""
    }

    // With no database the save is skipped, but the brand check still runs.
    val app = App.sessionSupervisor
    if (app != null) {
        val context = param.context
        val insulinBrandName = InsulinBrandNames.resolveInsulinBrandName(context, pairingCode.toString())
        // An unresolved brand name saves under an empty key.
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
