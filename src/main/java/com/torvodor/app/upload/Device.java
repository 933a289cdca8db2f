/*
 * Immutable description of the uploading device, written by Gson under keys equal to the field
 * names; every field is set once by the constructor.
 */
package com.torvodor.app.upload;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class Device {
    @SerializedName("modelName")
    private final String modelName;
    @SerializedName("hardwareDescriptor")
    private final String hardwareDescriptor;
    @SerializedName("osVersion")
    private final String osVersion;
    @SerializedName("uniqueIdentifier")
    private final String uniqueIdentifier;
    @SerializedName("osType")
    private final String osType;

    @SerializedName("hardwareName")
    private final String hardwareName;

    /**
     * Arguments are assigned in a different order from their listing, so callers must follow the
     * listed sequence, model name first and hardware name last.
     */
    public Device(String modelName, String hardwareDescriptor, String osVersion, String uniqueIdentifier, String osType, String hardwareName) {
        this.hardwareName = hardwareName;
        this.osType = osType;
        this.hardwareDescriptor = hardwareDescriptor;
        this.osVersion = osVersion;
        this.modelName = modelName;
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
