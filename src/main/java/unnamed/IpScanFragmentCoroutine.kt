package unnamed

import com.torvodor.app.ui.insulinpens.scan.IPScanFragment
import kotlinx.coroutines.coroutineScope

/**
 * A convenience function for performing scans.
 */
suspend fun IPScanFragment.runIpScan2() {
    // Returns only after every coroutine started in this scope has completed.
    coroutineScope {
        this@runIpScan2.scanIpScanFragment()
    }
}

/** The wizard activity runs the NFC scan and hands its result back (CallbackDispatcher kind 8); this screen waits for it. */
private fun IPScanFragment.scanIpScanFragment() = Logger2.info("Waiting for the pen scan")
