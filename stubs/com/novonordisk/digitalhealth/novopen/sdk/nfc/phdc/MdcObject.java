// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// an object of the pen's medical device model (IEEE 11073): its handle, its class and its attributes.
package com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc;

import java.util.ArrayList;
import java.util.List;

public class MdcObject {
    private final int handle;
    private final int objectClass;
    private final List<MdcObjectAttribute> attributes;

    public MdcObject(int handle, int objectClass, List<MdcObjectAttribute> attributes) {
        this.handle = handle;
        this.objectClass = objectClass;
        this.attributes = new ArrayList<>(attributes);
    }

    /** The object's handle. */
    public int d() {
        return handle;
    }

    /** The object's class. */
    public int c() {
        return objectClass;
    }

    /** The object's first attribute; null when it has none. */
    public MdcObjectAttribute e() {
        return attributes.isEmpty() ? null : attributes.get(0);
    }
}
