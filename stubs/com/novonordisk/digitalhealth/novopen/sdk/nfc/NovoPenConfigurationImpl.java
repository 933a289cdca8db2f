// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the identity and settings a pen reports about itself.
package com.novonordisk.digitalhealth.novopen.sdk.nfc;

import java.io.Serializable;

public class NovoPenConfigurationImpl implements Serializable {
    private final String manufacturer;
    private final String modelNumber;
    private final String serialNumber;
    private final String firmwareRevision;
    private final String specification;
    private final int doseUnit;
    private final int battery;

    public NovoPenConfigurationImpl(String manufacturer, String modelNumber, String serialNumber,
                                    String firmwareRevision, String specification, int doseUnit, int battery) {
        this.manufacturer = manufacturer;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
        this.firmwareRevision = firmwareRevision;
        this.specification = specification;
        this.doseUnit = doseUnit;
        this.battery = battery;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /** The serial number, the pen's identity. */
    public String a() {
        return serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public String getSpecification() {
        return specification;
    }

    /** Dose unit of the pen. */
    public int e() {
        return doseUnit;
    }

    public int getBattery() {
        return battery;
    }
}
