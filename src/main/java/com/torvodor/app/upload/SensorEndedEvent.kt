/*
 * Models a sensor's end of life as a small record mapped to JSON with Gson, and wraps it in a
 * TransientEntity. createTransientEntity builds the record, stamps it with the current time and
 * picks an event type from the terminated flag. It then stores the record's pretty-printed JSON as
 * the entity payload. The fromJson overloads read such JSON back into the record.
 */
package com.torvodor.app.upload

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.torvodor.app.database.TransientEntity
import java.util.Date
import org.joda.time.DateTime
import org.json.JSONException

/**
 * The JSON keys differ from the property names: sensorEnded is written as "sensorExpired", while
 * sensorTerminated and sensorUID keep their own names.
 */
data class SensorEndedEvent(
    @SerializedName("sensorExpired")
    var sensorEnded: Boolean,
    @SerializedName("sensorTerminated")
    var sensorTerminated: Boolean,
    var sensorUID: Long
)
{
    /**
     * Prints only the two flags, for example "true, false"; sensorUID is not part of the text.
     */
    override fun toString(): String {
        return "$sensorEnded, $sensorTerminated"
    }

    companion object {
        @JvmStatic
        fun toJsonString(
            sensorEnded: SensorEndedEvent
        ): String {
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(sensorEnded)
        }

        @JvmStatic
        fun createTransientEntity(
            sensorEnded: Boolean,
            sensorTerminated: Boolean,
            sensorUID: Long
        ): TransientEntity {
            val metaData = SensorEndedEvent(
                sensorEnded, sensorTerminated, sensorUID
            )
            // A single instant feeds the local time, the DateTime and the zone, so all three
            // describe the same moment.
            val timeStamp = Date().time
            val dateTime = DateTime(timeStamp)
            // Termination wins: with both flags true the type is SENSOR_TERMINATED, and
            // SENSOR_ENDED appears only when sensorTerminated is false.
            val eventType = if (sensorTerminated) "SENSOR_TERMINATED" else "SENSOR_ENDED"
            return TransientEntity(
                dateTime.toLocalDateTime(),
                dateTime,
                dateTime.zone,
                eventType,
                SensorEndedEvent.toJsonString(metaData)
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: String): SensorEndedEvent {
            val gson = Gson()
            return gson.fromJson(json, SensorEndedEvent::class.java)
        }

        @JvmStatic
        fun fromJson(jsonObject: JsonElement): SensorEndedEvent {
            val gson = Gson()
            return gson.fromJson(jsonObject, SensorEndedEvent::class.java)
        }
    }
}
