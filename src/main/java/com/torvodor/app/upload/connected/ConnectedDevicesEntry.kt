/*
 * Holds the connected insulin devices under the "insulinDevices" key; the list is null when none
 * is given.
 */
package com.torvodor.app.upload.connected

import com.google.gson.annotations.SerializedName
import com.torvodor.app.upload.connected.insulin.InsulinDevice
import kotlinx.serialization.Serializable

@Serializable
data class ConnectedDevicesEntry (
    @SerializedName("insulinDevices")
    var insulinDevices: List<InsulinDevice>? = null
) {
}
