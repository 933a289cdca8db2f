/*
 * Collects one upload's device, settings, connected devices and eight lists of measurement
 * entries, and turns them into a Gson tree. The setters store the caller's lists by reference, and
 * the getters hand back those same lists. toJson walks the object with a shared Gson that writes
 * DateTime through toString and the two enums by name. isNotNullAndNotEmpty decides whether there
 * is anything to send, and it needs every entry list to be set first unless the upload is forced.
 */
package com.torvodor.app.upload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.upload.connected.ConnectedDevicesEntry;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;

import unnamed.DebugLog;

public final class UniversalUpload {
    /**
     * Built once and shared by all instances. Because serializeNulls is not set, unset lists and
     * fields are left out of the JSON.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) UniversalUpload::serializeDateTime)
            .registerTypeAdapter(InsulinType.class, (JsonSerializer<InsulinType>) UniversalUpload::serializeInsulinType)
            .registerTypeAdapter(FoodType.class, (JsonSerializer<FoodType>) UniversalUpload::serializeFoodType)
            .create();

    // Header Group
    @SerializedName("header")
    private final Header header = new Header();
    // Measurement Log Group
    final UDO measurementLog = new UDO();

    @SerializedName("deviceSettings")
    private DeviceSettings deviceSettings;

    @SerializedName("connectedDevices")
    protected ConnectedDevicesEntry connectedDevicesEntry;

    /**
     * This is a plain public field, so it also appears in the toJson output. When it is true,
     * isNotNullAndNotEmpty reports data even if every list is empty.
     */
    public boolean forceUpload = false;

    private static JsonElement serializeDateTime(DateTime date, Type typeOfSrc, JsonSerializationContext context) {
        // Uses Joda's default toString, which is ISO 8601. Entries already hold their timestamps
        // as strings, so this adapter does not touch them.
        return new JsonPrimitive(date.toString());
    }

    /**
     * Serializes an InsulinType as its enum name.
     */
    private static JsonElement serializeInsulinType(InsulinType insulinType, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(insulinType.name());
    }

    /**
     * Serializes a FoodType as its enum name.
     */
    private static JsonElement serializeFoodType(FoodType foodType, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(foodType.name());
    }

    public JsonElement toJson() {
        return gson.toJsonTree(this);
    }

    public List<InsulinEntry> getInsulinEntries() {
        // Returns the stored list itself, so changes the caller makes show up in this upload.
        return this.measurementLog.insulinEntries;
    }

    public List<GlucoseEntry> getCurrentGlucoseEntries() {
        return this.measurementLog.currentGlucoseEntries;
    }

    public List<FoodEntry> getFoodEntries() {
        return this.measurementLog.foodEntries;
    }

    public List<GenericEntry> getGenericEntries() {
        return this.measurementLog.genericEntries;
    }

    public DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    public void setDeviceSettings(DeviceSettings settings) {
        deviceSettings = settings;
    }

    public List<GlucoseEntry> getScheduledContinuousGlucoseEntries() {
        return this.measurementLog.scheduledContinuousGlucoseEntries;
    }

    public List<GlucoseEntry> getUnscheduledContinuousGlucoseEntries() {
        return this.measurementLog.unscheduledContinuousGlucoseEntries;
    }

    public List<GlucoseEntry> getBloodGlucoseEntries() {
        return this.measurementLog.bloodGlucoseEntries;
    }

    public List<KetoneEntry> getKetoneEntries() {
        return this.measurementLog.ketoneEntries;
    }

    /**
     * The same Device goes into both groups, so it is written twice in the JSON; getDevice reads
     * the header copy.
     */
    public void setDevice(Device device) {
        this.header.device = device;
        this.measurementLog.device = device;
    }

    public Device getDevice() {
        return this.header.device;
    }

    public List<String> getCapabilities() {
        return this.measurementLog.capabilities;
    }

    public void setCapabilities(List<String> capabilities) {
        this.measurementLog.capabilities = capabilities;
    }

    public ConnectedDevicesEntry connectedDeviceEntry() {
        return connectedDevicesEntry;
    }

    public void setConnectedDevicesEntry(ConnectedDevicesEntry connectedDevicesEntry) {
        this.connectedDevicesEntry = connectedDevicesEntry;
    }

    public void setKetoneEntries(List<KetoneEntry> ketoneEntries){
        this.measurementLog.ketoneEntries = ketoneEntries;
    }

    public void setScheduledContinuousGlucoseEntries(List<GlucoseEntry> scheduledContinuousGlucoseEntries){
        this.measurementLog.scheduledContinuousGlucoseEntries = scheduledContinuousGlucoseEntries;
    }

    public void setCurrentGlucoseEntries(List<GlucoseEntry> currentGlucoseEntries){
        this.measurementLog.currentGlucoseEntries = currentGlucoseEntries;
    }

    public void appendCurrentGlucoseEntries(List<GlucoseEntry> currentGlucoseEntries){
        // currentGlucoseEntries must already be set to a list that supports addAll, otherwise this
        // throws.
        this.measurementLog.currentGlucoseEntries.addAll(currentGlucoseEntries);
    }

    public void setBloodGlucoseEntries(List<GlucoseEntry> bloodGlucoseEntries){
        this.measurementLog.bloodGlucoseEntries = bloodGlucoseEntries;
    }

    public void setUnscheduledContinuousGlucoseEntries(List<GlucoseEntry> unscheduledContinuousGlucoseEntries){
        this.measurementLog.unscheduledContinuousGlucoseEntries = unscheduledContinuousGlucoseEntries;
    }

    public void setInsulinEntries(List<InsulinEntry> insulinEntries){
        this.measurementLog.insulinEntries = insulinEntries;
    }

    public void setFoodEntries(List<FoodEntry> foodEntries){
        this.measurementLog.foodEntries = foodEntries;
    }

    public void setGenericEntries(List<GenericEntry> genericEntries){
        this.measurementLog.genericEntries = genericEntries;
    }

    public static boolean isNotNullAndNotEmpty(UniversalUpload upload) {
        // forceUpload is checked before isEmpty, so a forced upload skips the emptiness test. For
        // example, a forced upload with no lists set returns true without touching them.
        if( upload == null || ( !upload.forceUpload && upload.isEmpty() ) ) {
            DebugLog.log("UniversalUpload is " + ((upload == null)? "null" : "empty"));
            return false;
        } else {
            DebugLog.log("UniversalUpload contains data " + ((upload.forceUpload)? "(forcing) " : "(not empty)"));
            return true;
        }
    }

    public boolean isEmpty(){
        // Each of the eight lists must be non-null, since isEmpty is called on each one.
        // Capabilities, device, settings and connected devices are not considered.
        return this.getScheduledContinuousGlucoseEntries().isEmpty() &&
               this.getUnscheduledContinuousGlucoseEntries().isEmpty() &&
                this.getBloodGlucoseEntries().isEmpty() &&
                this.getKetoneEntries().isEmpty() &&
                this.getInsulinEntries().isEmpty() &&
                this.getFoodEntries().isEmpty() &&
                this.getCurrentGlucoseEntries().isEmpty() &&
                this.getGenericEntries().isEmpty();
    }


    /**
     * Holds the device under the header key.
     */
    public static class Header {
        @SerializedName("device")
        protected Device device;
    }

    /**
     * Measurement log group. The list fields have no annotation, so Gson names them by field name,
     * and all of them stay null until a setter assigns them.
     */
    public static class UDO {
        @SerializedName("capabilities")
        protected List<String> capabilities;

        protected List<GlucoseEntry> bloodGlucoseEntries;
        protected List<KetoneEntry> ketoneEntries;
        protected List<InsulinEntry> insulinEntries;
        protected List<FoodEntry> foodEntries;
        protected List<GlucoseEntry> scheduledContinuousGlucoseEntries;
        protected List<GlucoseEntry> unscheduledContinuousGlucoseEntries;
        protected List<GlucoseEntry> currentGlucoseEntries;
        protected List<GenericEntry> genericEntries;
        protected Device device;
    }
}
