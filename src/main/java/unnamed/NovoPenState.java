/*
 * Holds one snapshot of pen SDK state: the NFC handle, the current pen, the scanned pens, the
 * manager and NFC states, the scanning flag and the pending action. Equality and hashing both use
 * the same four fields, nfc, scannedPens, managerState and scanning. Two snapshots that differ
 * only in pen, nfcState or action are therefore equal and hash alike.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NovoPenState {
    public final NovoPenNfc nfc;
    public final NovoPen pen;
    public final List scannedPens;
    public final SdkModel.ManagerState managerState;
    public final boolean scanning;
    public final SdkModel.NfcState nfcState;
    public final SdkModel.Action action;

    public NovoPenState(final NovoPenNfc nfc, final NovoPen pen, final ArrayList scannedPens, final SdkModel.ManagerState managerState, final boolean scanning, final SdkModel.NfcState nfcState, final SdkModel.Action action) {
        this.nfc = nfc;
        this.pen = pen;
        // The list is stored as passed, so later changes to it show through this snapshot and
        // change its hash.
        this.scannedPens = scannedPens;
        this.managerState = managerState;
        this.scanning = scanning;
        this.nfcState = nfcState;
        this.action = action;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o != null && NovoPenState.class == o.getClass()) {
            final NovoPenState tObj = (NovoPenState)o;
            if (this.scanning != tObj.scanning || !Objects.equals(this.nfc, tObj.nfc) || !Objects.equals(this.scannedPens, tObj.scannedPens) || this.managerState != tObj.managerState) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.nfc, this.scannedPens, this.managerState, this.scanning);
    }
}
