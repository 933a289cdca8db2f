/*
 * Holds a current-glucose timestamp as raw ISO text plus a record number, converts them to and
 * from JSON with Gson and packs them as a TransientEntity of type "CURRENT_GLUCOSE_UPLOAD". The
 * time argument passed to the entity is the current instant, not the reading's timestamp. dateTime
 * parses the stored text again on every access. The class is neither a data class nor overrides
 * equals, so two instances compare by reference.
 */
package com.torvodor.app.upload

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.torvodor.app.database.TransientEntity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONException
import java.util.Date

/**
 * JSON keys are "time" and "recordNumber".
 */
class CurrentGlucoseReceivedEvent(

      @SerializedName("time")
      var currentGlucoseTime: String,

      @SerializedName("recordNumber")
      var recordNumber: Int) {

  val dateTime: DateTime
    get() {
      // ISODateTimeFormat.dateTime needs a full date, a time with milliseconds and an offset, so
      // text missing any of these makes parseDateTime throw IllegalArgumentException.
      // withZone(UTC) returns the same instant shown in UTC, whatever offset the text carried.
      val formatter = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC)
      return formatter.parseDateTime(currentGlucoseTime)
    }

  companion object {

    @JvmStatic
    fun fromJson(jsonObject: JsonElement): CurrentGlucoseReceivedEvent {
      return Gson().fromJson(jsonObject, CurrentGlucoseReceivedEvent::class.java)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun fromJson(json: String): CurrentGlucoseReceivedEvent {
      return Gson().fromJson(json, CurrentGlucoseReceivedEvent::class.java)
    }

    @JvmStatic
    fun createTransientEntity(currentGlucoseTime: String,
                              recordNumber: Int): TransientEntity {
      val currentGlucoseReceived = CurrentGlucoseReceivedEvent(
              currentGlucoseTime,
              recordNumber)

      // The entity is stamped from this moment in the JVM default zone, and currentGlucoseTime
      // goes only into the JSON.
      val now = DateTime(Date().time)

      return TransientEntity(
          now.toLocalDateTime(),
          now,
          now.zone,
          "CURRENT_GLUCOSE_UPLOAD", CurrentGlucoseReceivedEvent.toJsonString(
          currentGlucoseReceived
      )
      )
    }

    @JvmStatic
    fun toJsonString(currentGlucoseReceived: CurrentGlucoseReceivedEvent): String {
      val gson = GsonBuilder().setPrettyPrinting().create()
      return gson.toJson(currentGlucoseReceived)
    }
  }

  override fun toString(): String {
    // The record number comes first, separated by a single space.
    return "$recordNumber $currentGlucoseTime"
  }

}
