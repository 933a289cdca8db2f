/*
 * Holds two optional result handlers, each null by default.
 */
package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

class PenScanCallbacks(
    val onScan: ((PenScanResults) -> Unit)? = null,
    val onScanMeta: ((PenScanResults) -> Unit)? = null,
)
