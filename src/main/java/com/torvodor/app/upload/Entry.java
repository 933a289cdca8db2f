/*
 * Base of every uploaded record: a record number, an ISO-formatted timestamp and a free-form
 * extendedProperties object. The chained constructors fill that object with the factory timestamp,
 * a deleted marker when asked for, and then any caller-supplied JSON.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public abstract class Entry {

    @SerializedName("recordNumber")
    long recordNumber;

    @SerializedName("timestamp")
    String timestamp;

    @SuppressWarnings("unused")
    @SerializedName("extendedProperties")
    final JsonObject extendedProperties = new JsonObject();

    public static final String ACTION = "action";
    public static final String DELETED = "deleted";
    public static final String FACTORY_TIMESTAMP = "factoryTimestamp";

    /**
     * Leaves timestamp null and extendedProperties empty; the other constructors chain here first.
     */
    public Entry() { }

    public Entry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp) {
        this();
        this.recordNumber = recordNumber;
        // Both timestamp and factoryTimestamp must be non-null, because each is formatted here
        // with ISODateTimeFormat.dateTime().
        this.timestamp = timestamp.toString(ISODateTimeFormat.dateTime());
        this.extendedProperties.addProperty(FACTORY_TIMESTAMP, factoryTimestamp.toString(ISODateTimeFormat.dateTime()));
        if (isDeleted) this.extendedProperties.addProperty(ACTION, DELETED);
    }

    public Entry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, JsonObject extendedJson) {
        this(recordNumber, isDeleted, factoryTimestamp, timestamp);
        // Copied after the built-in keys, so an extendedJson key named factoryTimestamp or action
        // replaces the value set above.
        for (Map.Entry<String, JsonElement> entry : extendedJson.entrySet()) {
            this.extendedProperties.add(entry.getKey(), entry.getValue());
        }
    }
}
