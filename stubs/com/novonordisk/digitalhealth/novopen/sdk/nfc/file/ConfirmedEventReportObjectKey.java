// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the key the confirmed event reports of one device-model object are filed under (its handle and class).
package com.novonordisk.digitalhealth.novopen.sdk.nfc.file;

public final class ConfirmedEventReportObjectKey {
    private final int handle;
    private final int objectClass;

    private ConfirmedEventReportObjectKey(int handle, int objectClass) {
        this.handle = handle;
        this.objectClass = objectClass;
    }

    public static ConfirmedEventReportObjectKey a(int handle, int objectClass) {
        return new ConfirmedEventReportObjectKey(handle, objectClass);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfirmedEventReportObjectKey
                && ((ConfirmedEventReportObjectKey) other).handle == handle
                && ((ConfirmedEventReportObjectKey) other).objectClass == objectClass;
    }

    @Override
    public int hashCode() {
        return 31 * handle + objectClass;
    }
}
