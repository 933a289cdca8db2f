// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// a pen read over NFC: its id, configuration and dose log. Serializable, as the SDK stores registered pens in a file.
package com.novonordisk.digitalhealth.novopen.sdk.nfc;

import com.novonordisk.digitalhealth.novopen.sdk.Dose;
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;

import java.io.Serializable;
import java.util.List;

public class NovoPenNfc implements NovoPen, Serializable {
    private final long penId;
    private final NovoPenConfigurationImpl novoPenConfiguration;
    private final DoseLog doseLog;

    public NovoPenNfc(long penId, NovoPenConfigurationImpl novoPenConfiguration, DoseLog doseLog) {
        this.penId = penId;
        this.novoPenConfiguration = novoPenConfiguration;
        this.doseLog = doseLog;
    }

    /** The pen id. */
    public long g() {
        return penId;
    }

    public String getDeviceId() {
        return novoPenConfiguration.getSerialNumber();
    }

    /** The pen's configuration. */
    public NovoPenConfigurationImpl a() {
        return novoPenConfiguration;
    }

    public NovoPenConfigurationImpl getNovoPenConfiguration() {
        return novoPenConfiguration;
    }

    public DoseLog getDoseLog() {
        return doseLog;
    }

    @Override
    public Dose J0() {
        List<Dose> doses = doseLog.getDoses();
        return doses.isEmpty() ? null : doses.get(doses.size() - 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NovoPenNfc && ((NovoPenNfc) other).penId == penId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(penId);
    }
}
