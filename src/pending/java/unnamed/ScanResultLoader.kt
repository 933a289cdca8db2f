/*
 * Delegates loading of the scan result data to the given fragment.
 */
package unnamed

import com.torvodor.app.ui.insulinpens.scanresult.IPScanResultFragment

suspend fun loadScanResult(fragment: IPScanResultFragment) {
    fragment.loadScanResultData()
}
