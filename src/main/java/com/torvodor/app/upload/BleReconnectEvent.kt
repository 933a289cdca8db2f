/*
 * Carries three values captured at a reconnect as strings: signal strength, seconds since the
 * disconnect and a linked disconnect record id. createTransientEntity turns the ints into text and
 * serializes them through toJsonString. It wraps the result in a TransientEntity of type
 * "BLE_RECONNECT" whose time arguments all come from the current instant. fromJson reads the same
 * @SerializedName keys back, so those keys must match whatever produced the JSON.
 */
package com.torvodor.app.upload

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.torvodor.app.database.TransientEntity
import org.joda.time.DateTime
import org.json.JSONException
import java.util.Date

/**
 * In JSON, secondsSinceDisconnect sits under "disconnectTime" and disconnectRecordId under
 * "linkedBLEDisconnectRecordNumber", so renaming a property leaves its JSON key unchanged.
 */
data class BleReconnectEvent(

      @SerializedName("rssi")
      var rssi: String,

      @SerializedName("disconnectTime")
      var secondsSinceDisconnect: String,

      @SerializedName("linkedBLEDisconnectRecordNumber")
      var disconnectRecordId: String

) {

  companion object {

    @JvmStatic
    fun fromJson(jsonObject: JsonElement): BleReconnectEvent {
      return Gson().fromJson(jsonObject, BleReconnectEvent::class.java)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun fromJson(json: String): BleReconnectEvent {
      return Gson().fromJson(json, BleReconnectEvent::class.java)
    }

    @JvmStatic
    fun createTransientEntity(rssi: Int, secondsSinceDisconnect: Int, disconnectRecordId: Int): TransientEntity {
      // Each int becomes its decimal string; for example, (-70, 42, 1005) becomes "-70", "42" and
      // "1005", which toString later renders as "-70, 42, 1005".
      val bleReconnectEvent = BleReconnectEvent(
              rssi.toString(),
              secondsSinceDisconnect.toString(),
              disconnectRecordId.toString()
      )

      val now = DateTime(Date().time)

      // All three time arguments come from now, unlike the disconnect event, which takes its first
      // one from the last valid reading.
      return TransientEntity(
          now.toLocalDateTime(),
          now,
          now.zone,
          "BLE_RECONNECT", BleReconnectEvent.toJsonString(
          bleReconnectEvent
      )
      )
    }

    @JvmStatic
    fun toJsonString(bleReconnectEvent: BleReconnectEvent): String {
      val gson = GsonBuilder().setPrettyPrinting().create()
      return gson.toJson(bleReconnectEvent)
    }
  }

  override fun toString(): String {
    return "$rssi, $secondsSinceDisconnect, $disconnectRecordId"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BleReconnectEvent) return false

    if (rssi != other.rssi) return false
    if (secondsSinceDisconnect != other.secondsSinceDisconnect) return false
    if (disconnectRecordId != other.disconnectRecordId) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the three fields together in declaration order with multiplier 31, the same fields
    // equals compares, so equal events hash alike.
    var result = rssi.hashCode()
    result = 31 * result + secondsSinceDisconnect.hashCode()
    result = 31 * result + disconnectRecordId.hashCode()
    return result
  }

}
