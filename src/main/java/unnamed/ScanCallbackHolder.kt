package unnamed

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults

/**
 * The two ends of a pen scan: onResult gets the scan results, callback gets the failed results.
 */
class ScanCallbackHolder(
    @JvmField val onResult: ((PenScanResults?) -> Unit)?,
    @JvmField val callback: ((PenScanResults) -> Any?)?,
)
