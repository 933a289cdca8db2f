/*
 * A Gson serializer and deserializer in one shared object that turns a TimeZone into a JSON string
 * and back. Only the id survives the round trip, so a zone rebuilt from it is the system zone with
 * that id.
 */
package com.torvodor.app.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.TimeZone

/**
 * Writes a time zone as its id ("Europe/Paris") and reads it back.
 */
object TimeZoneAdapter : JsonSerializer<TimeZone>, JsonDeserializer<TimeZone> {

    override fun serialize(src: TimeZone, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.id)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeZone =
        TimeZone.getTimeZone(json.asString)
}
