// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// a pen's answer to a command over NFC that is not valid or not OK.
package com.novonordisk.digitalhealth.novopen.sdk.nfc;

public class ApduException extends Exception {
    public ApduException(String message) {
        super(message);
    }
}
