// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the pen's answer to the query of its medical device system (MDS) object's attributes.
package com.novonordisk.digitalhealth.novopen.sdk.nfc.file;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc.MdcObject;

public class MDSAttributeResponse {
    private final MdcObject mds;

    public MDSAttributeResponse(MdcObject mds) {
        this.mds = mds;
    }

    /** The MDS object the answer describes. */
    public MdcObject e() {
        return mds;
    }
}
