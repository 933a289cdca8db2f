/*
 * Callback interface that takes a NovoPenNfc and returns a boolean.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

public interface NfcPenCallback {
	boolean accept2(NovoPenNfc penNfc);
}
