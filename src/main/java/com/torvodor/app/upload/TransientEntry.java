/*
 * Same shape and JSON key as GlucoseEntry, but a separate type. The constructor never marks the
 * record deleted and merges details into extendedProperties.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class TransientEntry extends Entry {
	@SerializedName("valueInMgPerDl")
	public final double valueInMgPerDl;

	public TransientEntry(long recordNumber, DateTime factoryTimestamp, DateTime timestamp, double valueInMgPerDl, JsonObject details) {
		super(recordNumber, false, factoryTimestamp, timestamp, details);
		this.valueInMgPerDl = valueInMgPerDl;
	}
}
