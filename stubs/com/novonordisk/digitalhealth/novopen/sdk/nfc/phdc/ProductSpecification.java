// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the pen's product-specification attribute, as its encoded value.
package com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc;

public class ProductSpecification {
    private final byte[] value;

    public ProductSpecification(byte[] value) {
        this.value = value.clone();
    }

    public byte[] getValue() {
        return value.clone();
    }
}
