/*
 * Insulin record whose type enum is written by name when serialized through UniversalUpload's Gson
 * adapter. A null units value is left out under Gson's default settings.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

@SuppressWarnings("CanBeFinal,unused")
public final class InsulinEntry extends Entry {
	@SerializedName("insulinType")
	private final InsulinType insulinType;

	@SerializedName("units")
	private final Double units;

	public InsulinEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, InsulinType insulinType, Double units, JsonObject extendedJson) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp, extendedJson);
		this.insulinType = insulinType;
		this.units = units;
	}
}
