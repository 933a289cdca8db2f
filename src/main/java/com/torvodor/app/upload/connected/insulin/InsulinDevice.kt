/*
 * Holds a device's identifying details, default insulin settings and a list of InsulinDeviceLog
 * entries in one mutable data class, which either Gson or kotlinx.serialization can map, with JSON
 * keys equal to the property names.
 */
package com.torvodor.app.upload.connected.insulin

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; only deviceTime,
 * systemId and insulinLog are non-null, and insulinLog starts as an empty list.
 */
@Serializable
data class InsulinDevice(
    @SerializedName("manufacturer")
    var manufacturer: String? = null,
    @SerializedName("modelName")
    var modelName: String? = null,
    @SerializedName("deviceTime")
    var deviceTime: Int = 0,
    @SerializedName("localName")
    var localName: String? = null,
    @SerializedName("localModelName")
    var localModelName: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null,
    @SerializedName("firmwareRevision")
    var firmwareRevision: String? = null,
    @SerializedName("systemId")
    var systemId: String = "",
    @SerializedName("penColor")
    var penColor: String? = null,
    @SerializedName("defaultInsulinBrand")
    var defaultInsulinBrand: String? = null,
    @SerializedName("defaultInsulinType")
    var defaultInsulinType: String? = null,
    @SerializedName("insulinLog")
    var insulinLog: ArrayList<InsulinDeviceLog> = arrayListOf()
)
