/*
 * Mutable device-settings block for upload. Both JSON objects start empty rather than null, and
 * miscellaneous, which has no annotation, is written under its field name.
 */
package com.torvodor.app.upload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public final class DeviceSettings {
	@SerializedName("timestamp")
	public String timestamp;

	@SerializedName("factoryConfig")
	public JsonObject factoryConfig = new JsonObject();

	@SerializedName("isStreaming")
	public Boolean isStreaming;

	@SerializedName("firmwareVersion")
	public String firmwareVersion;

	public final JsonObject miscellaneous = new JsonObject();
}
