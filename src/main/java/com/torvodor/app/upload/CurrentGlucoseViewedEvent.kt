/*
 * Holds a current-glucose timestamp as ISO text and a record id, converts them to and from JSON
 * with Gson under the keys "time" and "record_id", and packs them into a TransientEntity.
 * createTransientEntity takes the reading as a DateTime and formats it to text. A viewed flag
 * picks the entity type "CURRENT_GLUCOSE_VIEWED" or "CURRENT_GLUCOSE_UPLOAD". All the entity's
 * time arguments come from the reading itself, not from the current instant. The dateTime getter
 * reverses the formatting, but it always yields the UTC zone.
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

data class CurrentGlucoseViewedEvent(

    @SerializedName("time")
    var currentGlucoseTime: String,

    @SerializedName("record_id")
    var recordId: Int

) {

  val dateTime: DateTime
    get() {
        // The result keeps the instant but not the offset; a reading written at +02:00 comes back
        // in UTC with its clock two hours lower.
        val formatter = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC)
        return formatter.parseDateTime(currentGlucoseTime)
    }

    companion object {

        @JvmStatic
        fun fromJson(jsonObject: JsonElement): CurrentGlucoseViewedEvent {
            return Gson().fromJson(jsonObject, CurrentGlucoseViewedEvent::class.java)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): CurrentGlucoseViewedEvent {
            return Gson().fromJson(json, CurrentGlucoseViewedEvent::class.java)
        }

        @JvmStatic
        fun createTransientEntity(
                currentGlucoseTime: DateTime,
                recordId: Int,
                viewed:Boolean
        ): TransientEntity {

            // Formats with ISODateTimeFormat.dateTime, the pattern the dateTime getter parses, so
            // the stored text can be read back.
            val currentGlucoseReceived = CurrentGlucoseViewedEvent(
                    currentGlucoseTime.toString(ISODateTimeFormat.dateTime()),
                    recordId)

            // With viewed false, the type string matches the one CurrentGlucoseReceivedEvent uses.
            val type = if (viewed) "CURRENT_GLUCOSE_VIEWED" else "CURRENT_GLUCOSE_UPLOAD"

            // The local time, instant and zone all come from currentGlucoseTime, so the entity
            // keeps the reading's own zone.
            return TransientEntity(
                    currentGlucoseTime.toLocalDateTime(),
                    currentGlucoseTime,
                    currentGlucoseTime.zone,
                    type,
                    toJsonString(
                            currentGlucoseReceived
                    )
            )

        }

        @JvmStatic
        fun toJsonString(currentGlucoseReceived: CurrentGlucoseViewedEvent): String {
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(currentGlucoseReceived)
        }
    }

    override fun toString(): String {
        return "$recordId, $currentGlucoseTime"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentGlucoseViewedEvent) return false

        // Compares the time as text, so the same instant written with different offsets, such as
        // "Z" and "+02:00", counts as unequal.
        if (currentGlucoseTime != other.currentGlucoseTime) return false
        if (recordId != other.recordId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields equals compares, with multiplier 31, so equal events hash
        // alike.
        var result = currentGlucoseTime.hashCode()
        result = 31 * result + recordId.hashCode()
        return result
    }
}
