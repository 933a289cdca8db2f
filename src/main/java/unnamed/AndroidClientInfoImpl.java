/*
 * Value object for the device details: equality, hashing and text all use the three fields, any of
 * which may be null.
 */
package unnamed;

import java.util.Objects;

/**
 * The Android details of this device: SDK level, model and manufacturer.
 */
public final class AndroidClientInfoImpl extends AndroidClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String manufacturer;

    public AndroidClientInfoImpl(Integer sdkVersion, String model, String manufacturer) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.manufacturer = manufacturer;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, and Objects.equals lets two null fields match.
        if (!(obj instanceof AndroidClientInfoImpl)) return false;
        AndroidClientInfoImpl other = (AndroidClientInfoImpl) obj;
        return Objects.equals(sdkVersion, other.sdkVersion) && Objects.equals(model, other.model)
                && Objects.equals(manufacturer, other.manufacturer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sdkVersion, model, manufacturer);
    }

    @Override
    public String toString() {
        // Null fields print as null, so sdkVersion 34 with no model gives
        // AndroidClientInfo{sdkVersion=34, model=null, ...}; the name shown is the base class's.
        return "AndroidClientInfo{sdkVersion=" + sdkVersion + ", model=" + model + ", manufacturer=" + manufacturer + "}";
    }
}
