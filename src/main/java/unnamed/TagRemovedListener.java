/*
 * Only writes a debug log line when the NFC adapter reports that the ignored tag has left the
 * field.
 */
package unnamed;

import android.nfc.NfcAdapter;

/**
 * Told when an ignored tag has left the NFC field, so that it may be dispatched again.
 */
public final class TagRemovedListener implements NfcAdapter.OnTagRemovedListener {
    @Override
    public void onTagRemoved() {
        Logger2.debug("[NFC] Ignored tag removed");
    }
}
