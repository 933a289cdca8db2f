// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// a pen as the SDK reports it.
package com.novonordisk.digitalhealth.novopen.sdk;

public interface NovoPen {

    /** The latest dose in the pen's log, or null when the log is empty. */
    Dose J0();
}
