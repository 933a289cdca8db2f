/*
 * Ketone reading stored in mmol/L under valueInMmolPerL. The two constructors differ only in
 * whether extra JSON is merged into extendedProperties.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

@SuppressWarnings("CanBeFinal,unused")
public final class KetoneEntry extends Entry {
	@SerializedName("valueInMmolPerL")
	private final double valueInMmolPerL;

	/**
	 * The plain value argument is taken as already in mmol/L; no conversion happens here.
	 */
	public KetoneEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, double value, JsonObject extendedJson) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp, extendedJson);
		this.valueInMmolPerL = value;
	}

	public KetoneEntry(long recordNumber, boolean isDeleted, DateTime factoryTimestamp, DateTime timestamp, double value) {
		super(recordNumber, isDeleted, factoryTimestamp, timestamp);
		this.valueInMmolPerL = value;
	}
}
