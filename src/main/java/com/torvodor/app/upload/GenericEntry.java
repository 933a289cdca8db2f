/*
 * Record of a caller-named type, with optional details merged into extendedProperties after the
 * factory timestamp and deleted marker.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

@SuppressWarnings("CanBeFinal,unused")
public final class GenericEntry extends Entry {
	@SerializedName("type")
	public final String type;

	/**
	 * Always marks the record as not deleted; the next two constructors take the deleted flag
	 * explicitly.
	 */
	public GenericEntry(long recordNumber, DateTime factoryTimestamp, DateTime timestamp, String type, JsonObject details) {
		super(recordNumber, false, factoryTimestamp, timestamp, details);
		this.type = type;
	}

	/**
	 * Adds no JSON beyond the factory timestamp and the deleted marker.
	 */
	public GenericEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, String type) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp);
		this.type = type;
	}

	public GenericEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, String type, JsonObject details) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp, details);
		this.type = type;
	}
}
