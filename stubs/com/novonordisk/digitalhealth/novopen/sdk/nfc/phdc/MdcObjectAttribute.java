// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// one attribute of a device-model object: its id and its encoded value.
package com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc;

public class MdcObjectAttribute {
    private final int id;
    private final byte[] value;

    public MdcObjectAttribute(int id, byte[] value) {
        this.id = id;
        this.value = value.clone();
    }

    /** The attribute id. */
    public int a() {
        return id;
    }

    /** The encoded value. */
    public byte[] b() {
        return value.clone();
    }
}
