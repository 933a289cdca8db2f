/*
 * Bridges NFC reader mode to the activity: onTagDiscovered logs the tag and posts it to the UI
 * thread for routing.
 */
package unnamed

import android.nfc.NfcAdapter
import android.nfc.Tag
import com.torvodor.app.ui.common.BaseActivity2

/**
 * Receives the tags that reader mode discovers while the screen is in front and routes them on the
 * main thread like a tag delivered by intent.
 */
class ReaderModeCallback(private val activity: BaseActivity2) : NfcAdapter.ReaderCallback {
    override fun onTagDiscovered(tag: Tag) {
        Logger2.debug("[NFC] Reader mode discovered %s", tag)
        // The callback may run off the main thread, so the routing is posted to the main thread.
        activity.runOnUiThread { activity.routeNfcTag(tag, false) }
    }
}
