/*
 * Holds one insulin dose record as a mutable data class that both Gson and kotlinx.serialization
 * can read and write.
 */
package com.torvodor.app.upload.connected.insulin

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName key equals its property name, so both libraries use the same JSON keys.
 * Every property has a default, so a missing key leaves zero, false, an empty string or null.
 */
@Serializable
data class InsulinDeviceLog(
        @SerializedName("recordNumber") var recordNumber: Long = 0,
        @SerializedName("relativeTimestamp") var relativeTimestamp: Long = 0,
        @SerializedName("elapsedSeconds") var elapsedSeconds: Long = 0,
        @SerializedName("timestamp") var timestamp: String = "",
        @SerializedName("timestampUTC") var timestampUTC: String = "",
        @SerializedName("doseScanTimestamp") var doseScanTimestamp: String? = null,
        @SerializedName("value") var value: Double = 0.0,
        @SerializedName("insulinType") var insulinType: String? = null,
        @SerializedName("insulinBrand") var insulinBrand: String? = null,
        @SerializedName("primeDose") var primeDose: Boolean = false,
        @SerializedName("primeAlgo") var primeAlgo: Boolean = false,
        @SerializedName("editDose") var editDose: Boolean = false,
        @SerializedName("statusFlags") var statusFlags: Int = 0,
        @SerializedName("invalid") var invalid: Boolean = false)
