// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the failure of the SDK's device store to read or write its file.
package com.novonordisk.digitalhealth.novopen.sdk.manager;

public class StoreException extends Exception {
    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
