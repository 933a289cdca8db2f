/*
 * Wraps a raw APDU response. It throws ApduException when the response is null or shorter than two
 * bytes, or when its status part does not equal STATUS_OK (0x90, 0x00).
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.ApduException;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.ByteArray;

public class ApduResponse {

  public static final ByteArray STATUS_OK = ByteArray.l(0x90, 0x00);

  public final ByteArray data;

  public ApduResponse(byte[] response) throws ApduException {
    // A two-byte response that passes the status check leaves nothing for data.
    if (response == null || response.length < 2) {
      throw new ApduException("response length not valid", ByteArray.k());
    }
    ByteArray value = ByteArray.k(response);

    ByteArray status = value.g(value.j() - 2);
    if (!status.equals(STATUS_OK)) {
      // The exception carries the status that failed, so the caller can see which code came back.
      throw new ApduException("status not OK", status);
    }
    data = value.h(0, value.j() - 2);
  }
}
