/*
 * Wraps a signal-strength value, held as text, into an event that Gson converts to and from JSON
 * and that is packed into a TransientEntity of type "BLE_DISCONNECT". createTransientEntity turns
 * the int into text and pretty-prints the event through toJsonString. It passes that JSON to the
 * entity together with the local time of the last valid reading, the current instant and that
 * instant's zone.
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

data class BleDisconnectedEvent(

      @SerializedName("rssi")
      var rssi: String) {

  companion object {

    @JvmStatic
    fun fromJson(jsonObject: JsonElement): BleDisconnectedEvent {
      return Gson().fromJson(jsonObject, BleDisconnectedEvent::class.java)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun fromJson(json: String): BleDisconnectedEvent {
      return Gson().fromJson(json, BleDisconnectedEvent::class.java)
    }

    @JvmStatic
    fun createTransientEntity(rssi: Int, lastValidReading: DateTime): TransientEntity {
      val bleDisconnectedEvent = BleDisconnectedEvent(
          rssi.toString()
      )

      // DateTime(long) places the current instant in the JVM default zone, and that zone is what
      // now.zone passes on.
      val now = DateTime(Date().time)

      return TransientEntity(
          lastValidReading.toLocalDateTime(),
          now,
          now.zone,
          "BLE_DISCONNECT", BleDisconnectedEvent.toJsonString(
          bleDisconnectedEvent
      )
      )
    }

    @JvmStatic
    fun toJsonString(bleDisconnectedEvent: BleDisconnectedEvent): String {
      val gson = GsonBuilder().setPrettyPrinting().create()
      return gson.toJson(bleDisconnectedEvent)
    }
  }

  override fun toString(): String {
    // Returns only the bare rssi text, such as "-87", and not the JSON form.
    return rssi
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BleDisconnectedEvent) return false

    if (rssi != other.rssi) return false

    return true
  }

  override fun hashCode(): Int {
    return rssi.hashCode()
  }

}
