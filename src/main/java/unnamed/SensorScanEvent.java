/*
 * Carries the sensor service into the scan chain; it is immutable once built.
 */
package unnamed;

import com.torvodor.app.types.SAS;

/** The start of one NFC scan, handed down the scan chain to the activation and scan steps. */
public final class SensorScanEvent {
    public final SAS sas;

    public SensorScanEvent(SAS sas) {
        this.sas = sas;
    }
}
