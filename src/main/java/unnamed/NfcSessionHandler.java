/*
 * Single-method contract for whatever processes a discovered NFC tag.
 */
package unnamed;

import android.nfc.Tag;

/**
 * Handles a pen tag seen by the NFC radio.
 */
public interface NfcSessionHandler {
    void handleTag(Tag tag, boolean shouldUpdatePen, NfcPenCallback callback, long timestamp);
}
