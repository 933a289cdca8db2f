/*
 * Builds one UniversalUpload payload from the app's stored readings, notes, alarms, sensors,
 * errors and transient events. createUniversalUpload is the entry point. It sends each input list
 * through a builder for its kind, producing glucose, food, insulin or generic entries. Most
 * builders give an entry a record number from an EventType encoder, and generic entries also get a
 * type identifier and a JSON properties object. Builders that can return null are filtered out by
 * the caller. The one-minute reading's record number is held in a field for the length of a call,
 * so that current readings recovered from transient events are not uploaded twice.
 */
package com.torvodor.app.services;

import android.os.Build;
import android.text.format.DateFormat;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.TimeOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.renrorix.flashglucose.sensorabstractionservice.User;
import com.jaldalin.app.cn.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torvodor.app.core.App;
import com.torvodor.app.database.AlarmSettingEntity;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.database.AppErrorEntity;
import com.torvodor.app.database.ManualBgEntity;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.TransientEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.GlucoseState;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.SAS;
import com.torvodor.app.upload.BleDisconnectedEvent;
import com.torvodor.app.upload.BleReconnectEvent;
import com.torvodor.app.upload.CurrentGlucoseViewedEvent;
import com.torvodor.app.upload.Device;
import com.torvodor.app.upload.DeviceSettings;
import com.torvodor.app.upload.FoodEntry;
import com.torvodor.app.upload.GenericEntry;
import com.torvodor.app.upload.GlucoseEntry;
import com.torvodor.app.upload.InsulinEntry;
import com.torvodor.app.upload.InsulinType;
import com.torvodor.app.upload.SensorEndedEvent;
import com.torvodor.app.upload.UniversalUpload;
import com.torvodor.app.upload.connected.ConnectedDevicesEntry;
import com.torvodor.app.upload.connected.insulin.InsulinDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;

import unnamed.AppSetting;
import unnamed.AppDatabase2;
import unnamed.AppComponent;
import unnamed.CurrentGlucoseViewedManager;
import unnamed.EventType;
import unnamed.GlucoseAlarmController;
import unnamed.Injector;
import unnamed.Logger2;
import unnamed.Range;
import unnamed.ValueProvider;

public class UniversalUploadFactory {

    /**
     * Type identifiers written into generic entries. Each builder picks one, for example sensor
     * starts use GENERIC_SENSOR_START and the four on-demand alarm identifiers come from
     * getAlarmGenericEntryType.
     */
    public static final String GENERIC_NOTE = "com.renrorix.informatics.customnote";
    public static final String GENERIC_EXERCISE = "com.renrorix.informatics.exercise";
    public static final String GENERIC_ALARM_SETTINGS = "com.renrorix.informatics.alarmSetting";
    public static final String GENERIC_ALARM_LOW = "com.renrorix.informatics.ondemandalarm.low";
    public static final String GENERIC_ALARM_HIGH = "com.renrorix.informatics.ondemandalarm.high";
    public static final String GENERIC_ALARM_PROJECTED_LOW = "com.renrorix.informatics.ondemandalarm.projectedlow";
    public static final String GENERIC_ALARM_PROJECTED_HIGH = "com.renrorix.informatics.ondemandalarm.projectedhigh";
    public static final String GENERIC_BLE_DISCONNECT = "com.renrorix.informatics.bleDisconnect";
    public static final String GENERIC_BLE_RECONNECT = "com.renrorix.informatics.bleReconnect";
    public static final String GENERIC_SENSOR_END = "com.renrorix.informatics.sensorEnd";
    public static final String GENERIC_F_GLUCOSE_ALARM = "com.renrorix.informatics.isfGlucoseAlarm";
    public static final String GENERIC_ERROR = "com.renrorix.informatics.error";
    public static final String GENERIC_SENSOR_START = "com.renrorix.informatics.sensorstart";

    /**
     * Keys of the JSON properties objects attached to entries. Note builders write the linked
     * record number under LINKED_RECORD_NUMBER as a string made with Long.toString.
     */
    public static final String PRODUCT_TYPE = "productType";
    public static final String LINKED_RECORD_NUMBER = "linkedGlucoseRecordNumber";
    public static final String DURATION_IN_MINUTES = "durationInMinutes";
    public static final String INTENSITY = "intensity";

    /**
     * Keys for alarm-setting entries. createAlarmSettingEntry writes the thresholds and enabled
     * flags under these names exactly as stored in the entity, with no unit conversion.
     */
    public static final String LOW_GLUCOSE_THRESHOLD_IN_MGDL = "lowGlucoseThresholdInMgDl";
    public static final String HIGH_GLUCOSE_THRESHOLD_IN_MGDL = "highGlucoseThresholdInMgDl";
    public static final String IS_HIGH_GLUCOSE_ALARM_ENABLED = "isHighGlucoseEnabled";
    public static final String IS_LOW_GLUCOSE_ALARM_ENABLED = "isLowGlucoseEnabled";
    public static final String IS_SIGNAL_LOSS_GLUCOSE_ALARM_ENABLED = "isSignalLossAlarmEnabled";
    /**
     * These keys contain dots as part of the name. Gson's addProperty stores them as flat keys,
     * not as nested objects.
     */
    public static final String BLE_DISCONNECT_RECORD = "bluetooth.linkedBLEDisconnectRecordNumber";
    public static final String BLE_BLUETOOTH_DISCONNECT_TIME = "bluetooth.disconnectTime";
    public static final String BLE_BLUETOOTH_RSSI = "bluetooth.rssi";
    public static final String SENSOR_EXPIRED = "sensorExpired";
    public static final String SENSOR_TERMINATED = "sensorTerminated";
    public static final String SERVING_SIZE_IN_GRAMS = "servingSizeInGrams";
    public static final String HIGH_OUT_OF_RANGE = "highOutOfRange";
    public static final String LOW_OUT_OF_RANGE = "lowOutOfRange";
    public static final String GMIN = "gmin";
    public static final String GMAX = "gmax";
    public static final String LATE_JOIN = "latejoin";
    public static final String PUCK_GEN = "puckGen";
    public static final String WEAR_DURATION = "wearDuration";
    public static final String WARMUP_TIME = "warmupTime";
    public static final String ERROR_CODE = "errorCode";
    public static final String EXTENDED_ERROR_CODE = "extendedErrorCode";
    public static final String TEXT = "text";
    AppDatabase2 mAppDatabase;
    /**
     * Passed unchanged into the Device record built for each upload.
     */
    String deviceId;
    /**
     * The only collaborator that is null-checked before use: createSensorStartEntry adds the
     * late-join flag only when this is present.
     */
    public GlucoseAlarmController mAlarmsManager;
    /**
     * Supplies the resources for the capabilities list and the context for the system 24-hour
     * format check.
     */
    App application;
    /**
     * Answers whether a current reading was viewed. createCurrentGlucoseEntry calls it for each
     * current reading without a null check.
     */
    CurrentGlucoseViewedManager currentGlucoseViewedMgr;

    /**
     * Read through get() on every createDeviceSettings call, so a settings change between uploads
     * shows up in the next upload.
     */
    ValueProvider<GlucoseUnit> mGlucoseUnitSetting;
    ValueProvider<CarbohydrateUnit> mCarbohydrateUnitsSetting;
    /**
     * Target range whose lower and upper bounds are cast to Number and truncated to int for the
     * device settings.
     */
    ValueProvider<Range> glucoseTarget;
    /**
     * Gives access to the currently selected sensor and its stored current readings. It is queried
     * only when recovering current readings from transient events.
     */
    ValueProvider<SAS> sasProvider;
    /**
     * Casts the injector to AppComponent, so any other Injector implementation throws
     * ClassCastException, then hands this factory to the component's inject method.
     */
    public void injectWith(Injector injector) {
        ((AppComponent) injector).inject(this);
    }

    // Main upload routine
    public UniversalUpload createUniversalUpload(List<HistoricGlucose<DateTime>> histories,
                                                 List<RealTimeGlucose<DateTime>> currents,
                                                 List<NoteEntity> notes,
                                                 List<Sensor<DateTime>> sensors,
                                                 List<AppErrorEntity> appErrors,
                                                 List<ManualBgEntity> manualBgEntities,
                                                 List<AlarmsStateEntity> alarmsStateEntities,
                                                 List<AlarmSettingEntity> alarmSettingEntities,
                                                 List<InsulinDevice> penDevices,
                                                 List<TransientEntity> transientEntities,
                                                 List<CurrentGlucose<DateTime>> oneMinuteGlucoseEntities,
                                                 boolean forceUpload) {

        // Each call builds a fresh upload. The order is: scheduled, unscheduled and current
        // glucose, then manual BG, then generic entries from alarms, alarm settings, alarm states
        // and transients, then the note-derived entries, sensor starts and app errors. Empty input
        // lists give empty entry lists. The transient list is read twice, once for generic entries
        // and once for missed current readings; each pass ignores the other's event types.
        UniversalUpload upload = new UniversalUpload();

        upload.forceUpload = forceUpload;

        // Reset first so that a value left from an earlier call cannot suppress a reading. -1
        // means there is no one-minute reading in this batch.
        oneMinuteCurrentGlucoseId = -1;

        // If we have a current reading, record the ID so that we don't attempt to upload from a
        // transient event
        if(oneMinuteGlucoseEntities.size() > 0)
        {
            // Only the first one-minute reading's number is kept. createCurrentFromTransientEntry
            // compares only against it, and that check depends on this field being set before the
            // transient list is processed further down.
            oneMinuteCurrentGlucoseId = oneMinuteGlucoseEntities.get(0).getRecordNumber();
        }

        // The device object can probably be refactored somewhere into another class
        Device device = new Device("com.jaldalin.app.cn",Build.MODEL,String.valueOf(Build.VERSION.SDK_INT),
                deviceId, OS_TYPE, Build.MANUFACTURER);
        // The device record combines the package id, Build.MODEL, the SDK level as a string,
        // deviceId, OS_TYPE and Build.MANUFACTURER.
        upload.setDevice(device);

        // Scheduled glucose
        List<GlucoseEntry> glucoseList = histories.stream()
                .map(UniversalUploadFactory::fromHistoricGlucose)
                .collect(Collectors.toList());
        // Historic readings keep their unique id as record number, not encoded, and are always
        // flagged canMerge.
        upload.setScheduledContinuousGlucoseEntries(glucoseList);

        // Unscheduled glucose
        List<GlucoseEntry> uGlucoseList;
        uGlucoseList = currents.stream()
                .map(glucose -> glucoseEntryFor(this, glucose))
                .collect(Collectors.toList());
        // Real-time readings get GLUCOSE-encoded record numbers. The same currents list is mapped
        // again afterwards to produce the on-demand alarm entries.
        upload.setUnscheduledContinuousGlucoseEntries(uGlucoseList);

        // Starts from the one-minute readings. appendCurrentGlucoseEntries later adds the readings
        // recovered from transient events.
        List<GlucoseEntry> currGlucoseList = new ArrayList<>();

        // Process current one minute event
        currGlucoseList.addAll(oneMinuteGlucoseEntities.stream()
                .map(glucose -> currentGlucoseEntryFor(this, glucose))
                .collect(Collectors.toList()));

        // Assign one minute readings to current
        upload.setCurrentGlucoseEntries(currGlucoseList);

        // Process glucose from manually entered BG
        List<GlucoseEntry> manualBgGlucoseList = manualBgEntities.stream()
                .map(UniversalUploadFactory::fromManualBg)
                .collect(Collectors.toList());
        // Manual blood glucose entries carry an empty properties object and the entity id as
        // record number, not encoded.
        upload.setBloodGlucoseEntries(manualBgGlucoseList);

        // Process misc events (sensor start/end)
        List<GenericEntry> genericEntryList = new ArrayList<>();

        // Process on demand alarms of the realtime readings
        genericEntryList.addAll(currents.stream()
                .map(glucose -> alarmEntryFor(this, glucose))
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));

        // Process alarm settings
        genericEntryList.addAll(alarmSettingEntities.stream()
                .map(this::createAlarmSettingEntry)
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));

        // Process is f glucose alarms to keep server in sync with our state
        genericEntryList.addAll(alarmsStateEntities.stream()
                .map(entity -> isFGlucoseAlarmEntryFor(this, entity))
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));

        // Process transient events (sensor end, BLE reconnect and disconnect)
        genericEntryList.addAll(transientEntities
                        .stream()
                        .map(entity -> transientEntryFor(this, entity))
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList()));

        // Process current glucose. Crawl through transient entries for current glucose uploads
        // we may have missed and add them
        upload.appendCurrentGlucoseEntries(transientEntities
                .stream()
                .map(entity -> currentFromTransientFor(this, entity))
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));

        // Food and insulin entries from notes are collected here and set on the upload after the
        // loop. Exercise and comment entries go into the generic list instead.
        List<FoodEntry> foodEntries = new ArrayList<>();
        List<InsulinEntry> insulinEntries = new ArrayList<>();

        // One note can yield several entries. A note with food, a rapid dose and a comment adds
        // one food entry, one insulin entry and one comment entry, all with the note's timestamps
        // and noteId encoded under different EventTypes.
        for (NoteEntity note : notes) {
            // If we have a pen dose, force the upload
            if(note.penDoseEntity != null)
            {
                // A single note with a pen dose forces the whole upload, overriding a false
                // forceUpload argument. A true argument is never reset to false here.
                upload.forceUpload = true;
            }

            // Process notes for each event type
            if (note.hasFood()) {
                foodEntries.add(createFoodEntry(note));
            }
            if (note.hasRapidInsulin()) {
                // Rapid and slow doses are checked independently, so a note holding both adds two
                // insulin entries.
                insulinEntries.add(getRapidInsulinEntry(note));
            }
            if (note.hasSlowInsulin()) {
                insulinEntries.add(getSlowInsulinEntry(note));
            }

            if (note.hasExercise()) {
                genericEntryList.add(createExerciseEntry(note));
            }

            // A null, empty or whitespace-only comment produces no comment entry, because isBlank
            // treats a string of spaces as blank.
            boolean hasCustomComment = note.comment != null && !note.comment.isBlank();
            if (hasCustomComment) {
                genericEntryList.add(createCommentEntry(note));
            }
        }

        // Process sensor start
        genericEntryList.addAll(sensors.stream()
                .map(this::createSensorStartEntry)
                .collect(Collectors.toList()));

        // Process any application errors
        genericEntryList.addAll(appErrors.stream()
                .map(UniversalUploadFactory::fromAppError)
                .collect(Collectors.toList()));

        upload.setFoodEntries(foodEntries);
        upload.setInsulinEntries(insulinEntries);
        // Ketone entries are always sent as an empty list.
        upload.setKetoneEntries(new ArrayList<>());

        // Set only after every generic source has been appended, including notes, sensor starts
        // and app errors.
        upload.setGenericEntries(genericEntryList);
        ConnectedDevicesEntry connectedDevicesEntry = new ConnectedDevicesEntry();
        // Pen devices are passed through unchanged inside the connected-devices entry, and its
        // toString output is logged at debug level.
        connectedDevicesEntry.setInsulinDevices(penDevices);
        Logger2.debug("connectedDevicesEntry: %s", connectedDevicesEntry.toString());
        upload.setConnectedDevicesEntry(connectedDevicesEntry);

        // Capabilities come from a string-array resource, so they depend on the app's resources
        // and not on any input list.
        List<String> capabilities = Arrays.asList(application.getResources().getStringArray(R.array.numera_upload_capabilities));
        upload.setCapabilities(capabilities);
        // Device settings reflect the settings at the time of the call, not the time the readings
        // were taken.
        DeviceSettings deviceSettings = createDeviceSettings();
        upload.setDeviceSettings(deviceSettings);

        // isEmpty only changes the log text; an empty upload is still returned.
        Logger2.debug("Returning upload " + (upload.isEmpty() ? "(empty)" : "(with data)"));

        return upload;
    }

    /**
     * Describes one sensor start. It never returns null, so the caller applies no null filter to
     * its results.
     */
    public GenericEntry createSensorStartEntry(Sensor<DateTime> sensor) {
        JsonObject properties = new JsonObject();

        // Country-configured glucose limits, sent as decimal strings under gmin and gmax. The same
        // limits decide the out-of-range flags of the glucose entries.
        int min = App.countryConfig.getInt(AppSetting.GlucoseMin);
        int max = App.countryConfig.getInt(AppSetting.GlucoseMax);
        properties.addProperty(GMIN, Integer.toString(min));
        properties.addProperty(GMAX, Integer.toString(max));

        Date startTime = sensor.getSensorStartTime();
        Date warmupTime = sensor.getWarmupEndTime();
        long  wearDuration_ms = sensor.getExpireTime().getTime() - startTime.getTime();
        long warmupDuration_ms = warmupTime.getTime() - startTime.getTime();
        // Round to the nearest minute
        long wearDuration_min = (wearDuration_ms + 30 * 1000) / (1000 * 60);
        // Adding 30 seconds before integer division rounds half up. A warmup of 59 min 40 s is
        // 3,580,000 ms; plus 30,000 that is 3,610,000, and divided by 60,000 it gives 60. 59 min
        // 29 s gives 3,599,000 / 60,000 = 59. A 14-day wear of 1,209,600,000 ms gives 20,160.
        long warmupDuration_min = (warmupDuration_ms + 30 * 1000) / (1000 * 60);

        // The late-join flag is written as the string true or false, and only when an alarm
        // manager is present.
        if (mAlarmsManager != null) {
            properties.addProperty(LATE_JOIN, String.valueOf(mAlarmsManager.isSensorLateJoin()));
        }

        // FIXME this is temp for now, we need to identify the puck generation here
        Logger2.error("XXX We need to determine puck gen");
        properties.addProperty(PUCK_GEN, "3");


        // Both durations are sent as whole minutes in decimal strings, measured from the sensor
        // start time.
        properties.addProperty(WEAR_DURATION, Long.toString(wearDuration_min));
        properties.addProperty(WARMUP_TIME, Long.toString(warmupDuration_min));
        // This flag comes from App.inStreamingMode, while createDeviceSettings reports the country
        // config's Streaming setting under the same key name.
        properties.addProperty("isStreaming", String.valueOf(App.inStreamingMode));

        // The product type is the serial number's first character as a one-character string. An
        // empty serial omits the key.
        String serialNumber = sensor.getSerialNumber();
        if (!serialNumber.isEmpty()) {
            properties.addProperty(PRODUCT_TYPE, String.valueOf(serialNumber.charAt(0)));
        }

        // The record number is the sensor's unique id, not EventType-encoded, and the second
        // argument is fixed to false.
        return new GenericEntry(sensor.getUniqueId(),
                false,
                sensor.getSensorStartTimestampUTC(),
                sensor.getSensorStartTimestampLocal(),
                GENERIC_SENSOR_START,
                properties);
    }

    /**
     * Built fresh on each call. The timestamp is the current time from timeFunctions, serialized
     * by Joda's DateTime.toString as an ISO-8601 string with the default zone's offset.
     */
    public DeviceSettings createDeviceSettings() {
        DeviceSettings deviceSettings = new DeviceSettings();
        String firmwareVersion = "2.13.0";
        deviceSettings.firmwareVersion = firmwareVersion;
        DateTime timestamp = new DateTime(timeFunctions.getCurrentTime());
        deviceSettings.timestamp = timestamp.toString();

        // UOM is mg/dL or mmol/L, decided by transformGlucoseUnit from the current unit setting.
        deviceSettings.factoryConfig.addProperty("UOM",
                transformGlucoseUnit(mGlucoseUnitSetting.get()));
        deviceSettings.miscellaneous.addProperty("isStreaming", App.countryConfig.getBoolean(AppSetting.Streaming));
        // Language and country joined by an underscore, for example en_US. A locale without a
        // country yields a trailing underscore, such as en_.
        deviceSettings.miscellaneous.addProperty("selectedLanguage",
                Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

        // Each bound is cast to Number and truncated by intValue, so 70.9 would be sent as 70 and
        // 180.0 as 180. A bound that is not a Number throws ClassCastException.
        deviceSettings.miscellaneous.addProperty("valueGlucoseTargetRangeLowInMgPerDl",
                ((Number) glucoseTarget.get().lower).intValue());
        deviceSettings.miscellaneous.addProperty("valueGlucoseTargetRangeHighInMgPerDl",
                ((Number) glucoseTarget.get().upper).intValue());
        // Follows the device's system 24-hour setting, not an app setting.
        deviceSettings.miscellaneous.addProperty("selectedTimeFormat",
                (DateFormat.is24HourFormat(application) ? "24hr" : "12hr"));
        // A null carbohydrate unit setting falls back to grams in transformCarbohydrateUnit.
        deviceSettings.miscellaneous.addProperty("selectedCarbType",
                transformCarbohydrateUnit(mCarbohydrateUnitsSetting.get()));

        return deviceSettings;
    }

    /**
     * Converts a real-time reading. The UTC timestamp is pinned to UTC and the local one to the
     * reading's own zone, looked up by id, so readings taken in different zones keep their own
     * offsets.
     */
    private GlucoseEntry createGlucoseEntry(RealTimeGlucose<DateTime> realTimeGlucose) {
        DateTime timestampUTC = realTimeGlucose.getTimestampUTC().toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = realTimeGlucose.getTimestampLocal().toDateTime(DateTimeZone.forID(realTimeGlucose.getTimeZone().getID()));

        // add properties to realtime reading entry
        JsonObject properties = new JsonObject();

        String lowOutOfRangeStr = "false";
        String highOutOfRangeStr = "false";

        // The value is compared with the country min and max in mg/dL. Only LOW or HIGH sets a
        // flag, so at most one of the two strings becomes true, and an in-range reading sends both
        // as false.
        GlucoseState oorState = GlucoseState.getState(
                realTimeGlucose.getGlucoseValue(),
                App.countryConfig.getInt(AppSetting.GlucoseMin),
                App.countryConfig.getInt(AppSetting.GlucoseMax),
                GlucoseUnit.MG_PER_DECILITER);
        if (oorState == GlucoseState.LOW) {
            lowOutOfRangeStr = "true";
        } else if (oorState == GlucoseState.HIGH) {
            highOutOfRangeStr = "true";
        }

        properties.addProperty(LOW_OUT_OF_RANGE, lowOutOfRangeStr);
        properties.addProperty(HIGH_OUT_OF_RANGE, highOutOfRangeStr);
        // The trend arrow is sent as a plain string, with unknown arrows as Undetermined.
        properties.add("trendArrow", new JsonPrimitive(transformTrendArrow(realTimeGlucose.getTrendArrow())));

        // Flag the first reading after a time change
        boolean isFirstAfterTimechange = realTimeGlucose.getMillisecondsTimeChangeSincePrevious() != 0;
        // isFirstAfterTimeChange is true for any non-zero time shift since the previous reading,
        // whether the clock moved forward or back.
        properties.addProperty("isActionable", String.valueOf(realTimeGlucose.isActionable()));
        properties.addProperty("isFirstAfterTimeChange", String.valueOf(isFirstAfterTimechange));

        // The record number is the reading's number passed through EventType.GLUCOSE.encode. This
        // is the same encoding notes and alarm states use for their linked glucose record numbers.
        long newRecordNumber = EventType.GLUCOSE.encode(realTimeGlucose.getRecordNumber());

        return new GlucoseEntry(newRecordNumber,
                timestampUTC,  // Continuous Glucose timestamp always in UTC
                timestampLocal,  // Continuous Glucose timestamp local for display only.
                realTimeGlucose.getGlucoseValue(),
                properties);
    }

    /**
     * Same out-of-range and time-change logic as the real-time builder, but without trend arrow or
     * isActionable, with canMerge always true, and with the unique id used as record number
     * unencoded.
     */
    private static GlucoseEntry createGlucoseEntry(HistoricGlucose<DateTime> historicGlucose) {
        DateTime timestampUTC = historicGlucose.getTimestampUTC().toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = historicGlucose.getTimestampLocal().toDateTime(DateTimeZone.forID(historicGlucose.getTimeZone().getID()));

        // add properties to historic reading entry
        JsonObject properties = new JsonObject();

        String lowOutOfRangeStr = "false";
        String highOutOfRangeStr = "false";

        GlucoseState oorState = GlucoseState.getState(
                historicGlucose.getGlucoseValue(),
                App.countryConfig.getInt(AppSetting.GlucoseMin),
                App.countryConfig.getInt(AppSetting.GlucoseMax),
                GlucoseUnit.MG_PER_DECILITER);
        if (oorState == GlucoseState.LOW) {
            lowOutOfRangeStr = "true";
        } else if (oorState == GlucoseState.HIGH) {
            highOutOfRangeStr = "true";
        }

        properties.addProperty(LOW_OUT_OF_RANGE, lowOutOfRangeStr);
        properties.addProperty(HIGH_OUT_OF_RANGE, highOutOfRangeStr);

        // Flag the first reading after a time change
        boolean isFirstAfterTimechange = historicGlucose.getMillisecondsTimeChangeSincePrevious() != 0;
        properties.addProperty("isFirstAfterTimeChange", String.valueOf(isFirstAfterTimechange));
        properties.addProperty("canMerge", "true");

        return new GlucoseEntry(historicGlucose.getUniqueId(),
                timestampUTC,  // Continuous Glucose timestamp always in UTC
                timestampLocal,  // Continuous Glucose timestamp local for display only.
                historicGlucose.getGlucoseValue(),
                properties);
    }

    /**
     * Uses the same stored instant twice. withZone keeps the instant and changes only the zone, so
     * the UTC and local timestamps differ in offset but not in time.
     */
    private static GlucoseEntry createBgEntry(ManualBgEntity entity) {
        DateTime timestamp = entity.getTimestamp();
        return new GlucoseEntry(entity.getId(),
                timestamp.withZone(DateTimeZone.UTC),
                timestamp.withZone(entity.getTimeZone()),
                entity.getGlucoseValue(),
                new JsonObject());
    }

    /**
     * Maps the five listed arrows to names. Any other enum value falls back to Undetermined, and a
     * null arrow throws NullPointerException from the switch.
     */
    public static String transformTrendArrow(TrendArrow trendArrow) {
        String arrow = "Undetermined";
        switch(trendArrow) {
            case FALLING_QUICKLY:
                arrow = "FallingQuickly";
                break;
            case FALLING:
                arrow = "Falling";
                break;
            case STABLE:
                arrow = "Stable";
                break;
            case RISING:
                arrow = "Rising";
                break;
            case RISING_QUICKLY:
                arrow = "RisingQuickly";
                break;
        }
        return arrow;
    }

    /**
     * NONE and any unlisted value return null. createExerciseEntry never calls this with NONE or
     * null.
     */
    public String transformExerciseType(ExerciseType e) {
        switch (e) {
            case LOW:
                return "low";
            case MEDIUM:
                return "medium";
            case HIGH:
                return "high";
            case NONE:
                // FALL-THROUGH
            default:
                return null;
        }
    }

    /**
     * Only MG_PER_DECILITER gives mg/dL; every other value, null included, gives mmol/L.
     */
    private static String transformGlucoseUnit(GlucoseUnit unit) {
        if (unit == GlucoseUnit.MG_PER_DECILITER) {
            return "mg/dL";
        } else {
            return "mmol/L";
        }
    }

    /**
     * Labels sent as selectedCarbType in the device settings.
     */
    private static final String CARBOHYDRATES_TYPE_GRAMS = "grams of carbs";
    private static final String CARBOHYDRATES_TYPE_SERVING = "servings";
    /**
     * Null is replaced with grams before the switch, so the switch never sees null. Any value
     * other than SERVINGS also ends as grams.
     */
    public String transformCarbohydrateUnit(CarbohydrateUnit unit) {
        if (unit == null) {
            unit = CarbohydrateUnit.GRAMS;
        }
        switch (unit) {
            case GRAMS:
                return CARBOHYDRATES_TYPE_GRAMS;
            case SERVINGS:
                return CARBOHYDRATES_TYPE_SERVING;
        }
        return CARBOHYDRATES_TYPE_GRAMS;
    }

    /**
     * Used for the one-minute readings and for readings recovered from transient events. It sends
     * the same fields as the real-time builder plus isViewed.
     */
    private GlucoseEntry createCurrentGlucoseEntry(CurrentGlucose<DateTime> currentGlucose) {
        DateTime timestampUTC = currentGlucose.getTimestampUTC().toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = currentGlucose.getTimestampLocal().toDateTime(DateTimeZone.forID(currentGlucose.getTimeZone().getID()));

        // add properties to current reading entry
        JsonObject properties = new JsonObject();

        String lowOutOfRangeStr = "false";
        String highOutOfRangeStr = "false";

        GlucoseState oorState = GlucoseState.getState(
                currentGlucose.getGlucoseValue(),
                App.countryConfig.getInt(AppSetting.GlucoseMin),
                App.countryConfig.getInt(AppSetting.GlucoseMax),
                GlucoseUnit.MG_PER_DECILITER);
        if (oorState == GlucoseState.LOW) {
            lowOutOfRangeStr = "true";
        } else if (oorState == GlucoseState.HIGH) {
            highOutOfRangeStr = "true";
        }

        // The viewed state is looked up with both the record number and the UTC timestamp of the
        // reading.
        boolean isViewed = currentGlucoseViewedMgr.wasViewed(
                currentGlucose.getRecordNumber(),
                currentGlucose.getTimestampUTC());
        properties.addProperty(IS_VIEWED, String.valueOf(isViewed));
        properties.addProperty(LOW_OUT_OF_RANGE, lowOutOfRangeStr);
        properties.addProperty(HIGH_OUT_OF_RANGE, highOutOfRangeStr);
        properties.add("trendArrow", new JsonPrimitive(transformTrendArrow(currentGlucose.getTrendArrow())));

        // Flag the first reading after a time change
        boolean isFirstAfterTimechange = currentGlucose.getMillisecondsTimeChangeSincePrevious() != 0;
        properties.addProperty("isActionable", String.valueOf(currentGlucose.isActionable()));
        properties.addProperty("isFirstAfterTimeChange", String.valueOf(isFirstAfterTimechange));

        // Same GLUCOSE encoding as real-time readings, so current and real-time entries with the
        // same raw number get the same encoded number.
        long newRecordNumber = EventType.GLUCOSE.encode(currentGlucose.getRecordNumber());

        return new GlucoseEntry(newRecordNumber,
                timestampUTC,  // Continuous Glucose timestamp always in UTC
                timestampLocal,  // Continuous Glucose timestamp local for display only.
                currentGlucose.getGlucoseValue(),
                properties);
    }

    // NOTE about transient entries
    // the transient table is used to store all of the events that we want to report that don't have
    // their own immediate home within the system.  These entries
    // are reported under the generic event entries.
    private GlucoseEntry createCurrentFromTransientEntry(TransientEntity entity) {
        // Only CURRENT_GLUCOSE_VIEWED and CURRENT_GLUCOSE_UPLOAD events can produce an entry.
        // Other types return null, and so do these types when no stored reading matches. The
        // caller filters out the nulls.
        Logger2.info("processing possible current from transient " + entity.getEventType());

        try {
            if (entity.getEventType().equals("CURRENT_GLUCOSE_VIEWED") ||
                    entity.getEventType().equals("CURRENT_GLUCOSE_UPLOAD")) {

                // The event's time is used as both ends of the query range, in UTC, so only
                // readings stamped at exactly that instant are found.
                CurrentGlucoseViewedEvent jsonParser = CurrentGlucoseViewedEvent.fromJson(entity.getJson());

                // Check the current database to see if we have a reading to compare to
                User user = sasProvider.get().getCurrentlySelectedSensor().getUser();

                List<? extends CurrentGlucose> dbGlucoseList = sasProvider.get().getCurrentGlucoseReadings(
                        user, jsonParser.getDateTime(),
                        jsonParser.getDateTime(), TimestampType.UTC);

                if (dbGlucoseList.size() > 0) {
                    // More than one match is only logged; the first reading in the returned list
                    // is used.
                    if (dbGlucoseList.size() > 1) {
                        Logger2.error("We should not get more than one current glucose reading bug got " + dbGlucoseList.size());
                    }

                    // Compares with the number saved at the start of createUniversalUpload. A
                    // match means the reading is already in the one-minute list, so it is skipped
                    // rather than uploaded twice. With no one-minute reading the id is -1 and any
                    // match is added.
                    if (dbGlucoseList.get(0).getRecordNumber() != oneMinuteCurrentGlucoseId) {
                        Logger2.info("Adding current glucose for record " + jsonParser.getRecordId());
                        return createCurrentGlucoseEntry(dbGlucoseList.get(0));
                    } else {
                        Logger2.info("Skipping reading because we are already uploading it " + oneMinuteCurrentGlucoseId);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is logged with the raw JSON and the event yields no entry.
            // Exceptions of other types are not caught here.
            Logger2.error("Unable to parse JSON " + entity.getJson());
        }
        return null;
    }

    // Move these to an upload specific event uploader class
    public static final String SIGNAL_LOSS_ALARM = "signalLossAlarm";
    /**
     * Keys of the nested alarm-state objects built by createIsFGlucoseAlarmEntry.
     */
    public static final String LOW_GLUCOSE_ALARM = "lowGlucoseAlarm";
    public static final String HIGH_GLUCOSE_ALARM = "highGlucoseAlarm";
    public static final String FIXED_LOW_GLUCOSE_ALARM = "fixedLowGlucoseAlarm";
    public static final String IS_AUTO_DISMISSED = "IsAutoDismissed";
    public static final String IS_IN_EPISODE = "IsInEpisode";
    public static final String IS_DISMISSED = "IsDismissed";
    public static final String IS_USER_CLEARED = "IsUserCleared";
    public static final String IS_USER_DISMISSED = "IsUserDismissed";
    public static final String IS_CLEARED = "IsCleared";
    public static final String IS_PRESENTED = "IsPresented";
    public static final String SENSOR_MODEL = "sensorModel";
    public static final String MODEL_NAME = "TorvoDor";
    /**
     * Sent as the OS type in the Device record of each upload.
     */
    public static final String OS_TYPE = "Android";
    public static final String DQ_VALUE = "dqValue";
    public static final String IS_STREAMING = "isStreaming";
    public static final String IS_VIEWED = "isViewed";
    /**
     * Equals 2^32 − 1, a mask covering the low 32 bits of a long.
     */
    public static final long UNSIGNED_INT_MASK = 4294967295L;

    /**
     * Lives on the instance rather than in a call. It is set at the start of createUniversalUpload
     * and read by createCurrentFromTransientEntry during the same call.
     */
    private int oneMinuteCurrentGlucoseId = -1;
    /**
     * Supplies the current time for the device settings timestamp; it is used without a null
     * check.
     */
    protected TimeOsFunctions timeFunctions;

    /**
     * Snapshots the alarm state as four nested objects: fixed low, low, high and signal loss, each
     * with its flags written as true or false strings. Signal loss carries separate auto and user
     * dismissal flags where the other three have a single IsDismissed.
     */
    private GenericEntry createIsFGlucoseAlarmEntry(AlarmsStateEntity alarmsStateEntity) {
        // The UTC time is rebuilt from the stored timestampUTC value, while the local time is
        // taken from the entity unchanged.
        DateTime timestampUTC = new DateTime(alarmsStateEntity.timestampUTC).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = alarmsStateEntity.getTimestampLocal();

        JsonObject properties = new JsonObject();

        JsonObject fixLowAlarm = new JsonObject();
        fixLowAlarm.addProperty(IS_IN_EPISODE, String.valueOf(alarmsStateEntity.isFixLowEpisodeOngoing));
        fixLowAlarm.addProperty(IS_CLEARED, String.valueOf(alarmsStateEntity.isFixLowAlarmCleared));
        fixLowAlarm.addProperty(IS_USER_CLEARED, String.valueOf(alarmsStateEntity.isFixLowAlarmUserCleared));
        fixLowAlarm.addProperty(IS_PRESENTED, String.valueOf(alarmsStateEntity.isFixLowAlarmPresented));
        fixLowAlarm.addProperty(IS_DISMISSED, String.valueOf(alarmsStateEntity.isFixLowAlarmDismissed));

        properties.add(FIXED_LOW_GLUCOSE_ALARM, fixLowAlarm);

        JsonObject lowAlarm = new JsonObject();

        lowAlarm.addProperty(IS_IN_EPISODE, String.valueOf(alarmsStateEntity.isLowEpisodeOngoing));
        lowAlarm.addProperty(IS_CLEARED, String.valueOf(alarmsStateEntity.isLowAlarmCleared));
        lowAlarm.addProperty(IS_USER_CLEARED, String.valueOf(alarmsStateEntity.isLowAlarmUserCleared));
        lowAlarm.addProperty(IS_PRESENTED, String.valueOf(alarmsStateEntity.isLowAlarmPresented));
        lowAlarm.addProperty(IS_DISMISSED, String.valueOf(alarmsStateEntity.isLowAlarmDismissed));

        properties.add(LOW_GLUCOSE_ALARM, lowAlarm);

        JsonObject highAlarm = new JsonObject();

        highAlarm.addProperty(IS_IN_EPISODE, String.valueOf(alarmsStateEntity.isHighEpisodeOngoing));
        highAlarm.addProperty(IS_CLEARED, String.valueOf(alarmsStateEntity.isHighAlarmCleared));
        highAlarm.addProperty(IS_USER_CLEARED, String.valueOf(alarmsStateEntity.isHighAlarmUserCleared));
        highAlarm.addProperty(IS_PRESENTED, String.valueOf(alarmsStateEntity.isHighAlarmPresented));
        highAlarm.addProperty(IS_DISMISSED, String.valueOf(alarmsStateEntity.isHighAlarmDismissed));

        properties.add(HIGH_GLUCOSE_ALARM, highAlarm);

        JsonObject signalLossAlarm = new JsonObject();

        signalLossAlarm.addProperty(IS_CLEARED, String.valueOf(alarmsStateEntity.isSignalLossAlarmCleared));
        signalLossAlarm.addProperty(IS_USER_CLEARED, String.valueOf(alarmsStateEntity.isSignalLossAlarmUserCleared));
        signalLossAlarm.addProperty(IS_PRESENTED, String.valueOf(alarmsStateEntity.isSignalLossAlarmPresented));
        signalLossAlarm.addProperty(IS_AUTO_DISMISSED, String.valueOf(alarmsStateEntity.isSignalLossAlarmAutoDismissed));
        signalLossAlarm.addProperty(IS_USER_DISMISSED, String.valueOf(alarmsStateEntity.isSignalLossAlarmUserDismissed));
        signalLossAlarm.addProperty(IS_IN_EPISODE, String.valueOf(alarmsStateEntity.isSignalLossEpisodeOngoing));

        properties.add(SIGNAL_LOSS_ALARM, signalLossAlarm);

        // NOTE: if currentGlucoseId is 0, the cause of the alarm change was the realtime reading
        if (alarmsStateEntity.currentGlucoseId != 0) {
            // The linked number is added as a JSON number, unlike the LINKED_RECORD_NUMBER strings
            // written by the note builders.
            properties.addProperty("linkedGlucoseRecordNumber", EventType.GLUCOSE.encode(alarmsStateEntity.currentGlucoseId));
        } else {
            // With no linked reading this still sends EventType.GLUCOSE.encode(0). Note entries
            // differ: they send a plain 0 when they have no linked reading.
            properties.addProperty("linkedGlucoseRecordNumber", EventType.GLUCOSE.encode(0));
            Logger2.info("Realtime reading generated this change");
        }

        // record number is the id of the entity (AlarmsStateEntity)
        long recordNumber = EventType.IS_F_GLUCOSE_ALARM.encode(alarmsStateEntity.id);

        // The record number is the entity id under IS_F_GLUCOSE_ALARM, and this constructor call
        // has no second boolean argument.
        return new GenericEntry(recordNumber,
                timestampUTC,
                timestampLocal,
                GENERIC_F_GLUCOSE_ALARM,
                properties);
    }

    /**
     * The same timestamp is passed as both the UTC and the local time, and the error code is the
     * only property.
     */
    private static GenericEntry createAppErrorEntry(AppErrorEntity appErrorEntity) {
        JsonObject properties = new JsonObject();

        properties.addProperty(ERROR_CODE, appErrorEntity.getErrorCode());

        long recordNumber = EventType.ERROR.encode(appErrorEntity.getId());

        boolean isAlertingAlarm = false;
        return new GenericEntry(recordNumber,
                isAlertingAlarm,
                appErrorEntity.getTimestamp(),
                appErrorEntity.getTimestamp(),
                GENERIC_ERROR,
                properties);
    }

    /**
     * Returns null for readings without one of the four on-demand alarm types, and the caller
     * drops those. The record number reuses the reading's number under EventType.ALARM, so an
     * alarm and its reading's glucose entry share the raw number under different event types.
     */
    private GenericEntry createAlarmEntry(RealTimeGlucose<DateTime> glucose) {
        String alarmType = getAlarmGenericEntryType(glucose);
        if (alarmType == null) {
            return null;
        }

        boolean isAlertingAlarm = false;

        DateTime timestampUTC = glucose.getTimestampUTC().toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = glucose.getTimestampLocal().toDateTime(DateTimeZone.forID(glucose.getTimeZone().getID()));

        JsonObject properties = new JsonObject();

        long recordNumber = EventType.ALARM.encode(glucose.getRecordNumber());

        return new GenericEntry(recordNumber,
                isAlertingAlarm,
                timestampUTC,
                timestampLocal,
                alarmType);
    }

    /**
     * Any other alarm value returns null, and a null alarm throws from the switch.
     */
    public String getAlarmGenericEntryType(RealTimeGlucose<?> glucose) {
        switch (glucose.getAlarm()) {
            case LOW_GLUCOSE:
                return GENERIC_ALARM_LOW;
            case HIGH_GLUCOSE:
                return GENERIC_ALARM_HIGH;
            case PROJECTED_LOW_GLUCOSE:
                return GENERIC_ALARM_PROJECTED_LOW;
            case PROJECTED_HIGH_GLUCOSE:
                return GENERIC_ALARM_PROJECTED_HIGH;
        }
        return null;
    }

    /**
     * The note's deleted flag goes into the second constructor argument, as in the other note
     * builders, so a deleted note still produces an entry.
     */
    private GenericEntry createExerciseEntry(NoteEntity entity) {
        boolean isAlertingAlarm = entity.deleted;
        DateTime timestampUTC = new DateTime(entity.timestampUTC).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = entity.getTimestampLocal();

        JsonObject properties = new JsonObject();

        // If we have nulls, don't add anything to the json array
        ExerciseType exercise = entity.exerciseIntensity;
        // Intensity and duration are sent only together. A note with intensity MEDIUM and 30
        // minutes adds medium and 30, while a null or NONE intensity adds neither, even if minutes
        // are set.
        if (exercise != null && exercise != ExerciseType.NONE) {
            properties.addProperty(INTENSITY, transformExerciseType(exercise));
            properties.addProperty(DURATION_IN_MINUTES, entity.exerciseMinutes);
        }

        // NOTE: if linked to current glucose use that, otherwise it's linked to the realtime reading
        properties.addProperty(LINKED_RECORD_NUMBER,Long.toString(getTransformedRecordNumber(entity)));

        // Exercise, comment, food and insulin entries from one note all encode the same noteId,
        // but each under a different EventType.
        long recordNumber = EventType.EXERCISE.encode(entity.noteId);

        return new GenericEntry(recordNumber,
                isAlertingAlarm,
                timestampUTC,
                timestampLocal,
                GENERIC_EXERCISE,
                properties);
    }

    /**
     * The comment text is sent unchanged, without trimming. createUniversalUpload calls this only
     * for non-blank text.
     */
    public GenericEntry createCommentEntry(NoteEntity entity) {
        boolean isAlertingAlarm = entity.deleted;
        DateTime timestampUTC = new DateTime(entity.timestampUTC).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = entity.getTimestampLocal();

        JsonObject properties = new JsonObject();
        properties.addProperty(TEXT, entity.comment);

        // NOTE: if linked to current glucose use that, otherwise it's linked to the realtime reading
        properties.addProperty(LINKED_RECORD_NUMBER, Long.toString(getTransformedRecordNumber(entity)));

        long recordNumber = EventType.SMART_TAG.encode(entity.noteId);

        return new GenericEntry(recordNumber,
                isAlertingAlarm,
                timestampUTC,
                timestampLocal,
                GENERIC_NOTE,
                properties);
    }

    /**
     * Returns a food entry even when foodCarbs is null; it then has null carbs and a linked record
     * number. The carbUnit switch runs only when carbs are present, and in that case a null unit
     * throws.
     */
    public static FoodEntry createFoodEntry(NoteEntity entity) {
        boolean isAlertingAlarm = entity.deleted;
        DateTime timestampUTC = new DateTime(entity.timestampUTC).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = entity.getTimestampLocal();
        JsonObject properties = new JsonObject();
        Double foodCarbs = null;

        if (entity.foodCarbs != null) {
            switch (entity.carbUnit) {
                case SERVINGS: {
                    Double servingSize = null;
                    if (entity.servingSize != null) {
                        // In servings mode the value passed as serving size is carbs times the
                        // serving size, so 2 servings with a serving size of 15 give 30.0. Without
                        // a serving size it stays null and SERVING_SIZE_IN_GRAMS is omitted.
                        servingSize = entity.foodCarbs * entity.servingSize.floatValue();
                        properties.addProperty(SERVING_SIZE_IN_GRAMS, entity.servingSize);
                    }
                    // Servings are sent without a linked glucose record number
                    return new FoodEntry(EventType.FOOD.encode(entity.noteId),
                            isAlertingAlarm,
                            timestampUTC,
                            timestampLocal,
                            entity.foodType,
                            servingSize,
                            entity.foodCarbs,
                            properties);
                }
                // Grams and any other unit send foodCarbs unchanged through the shorter
                // constructor, which also carries the linked record number.
                case GRAMS:
                default:
                    foodCarbs = entity.foodCarbs;
                    break;
            }
        }

        // NOTE: if linked to current glucose use that, otherwise it's linked to the realtime reading
        properties.addProperty(LINKED_RECORD_NUMBER,Long.toString(getTransformedRecordNumber(entity)));

        long recordNumber = EventType.FOOD.encode(entity.noteId);

        return new FoodEntry(recordNumber,
                isAlertingAlarm,
                timestampUTC,
                timestampLocal,
                entity.foodType,
                foodCarbs,
                properties);
    }

    /**
     * Shared by the rapid and slow builders, which differ only in the EventType, the InsulinType
     * and which dose field they pass.
     */
    private InsulinEntry createInsulinEntry(NoteEntity entity,
                                            EventType type, InsulinType insulinType, Double value) {
        boolean isAlertingAlarm = entity.deleted;
        DateTime timestampUTC = new DateTime(entity.timestampUTC).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = entity.getTimestampLocal();
        JsonObject properties = new JsonObject();

        // NOTE: if linked to current glucose use that, otherwise it's linked to the realtime reading
        properties.addProperty(LINKED_RECORD_NUMBER,Long.toString(getTransformedRecordNumber(entity)));

        long recordNumber = type.encode(entity.noteId);

        // Determine insulin value
        if (value <= 0) {
            // Zero or negative doses are sent as null. A 0.0 dose therefore still produces an
            // insulin entry, but with no value.
            value = null;
        }
        return new InsulinEntry(recordNumber,
                isAlertingAlarm,
                timestampUTC,
                timestampLocal,
                insulinType,
                value,
                properties);
    }

    private InsulinEntry getRapidInsulinEntry(NoteEntity entity) {
        return createInsulinEntry(entity,
                EventType.RAPID_ACTING_INSULIN,
                InsulinType.RapidActing,
                entity.fastInsulinDose);
    }

    private InsulinEntry getSlowInsulinEntry(NoteEntity entity) {
        return createInsulinEntry(entity,
                EventType.LONG_ACTING_INSULIN,
                InsulinType.LongActing,
                entity.slowInsulinDose);
    }

    /**
     * Picks a model label from the serial number's first character: '3' and '0' each map to a
     * fixed label, and anything else, an empty serial included, gives Unknown.
     */
    private String getSensorModel(Sensor<DateTime> sensor) {
        String serialNumber = sensor.getSerialNumber();
        if (serialNumber.startsWith("3")) {
            return "FreeStyleLibre2";
        }
        if (serialNumber.startsWith("0")) {
            return "JaldaLin";
        }
        return "Unknown";
    }

    /**
     * Returns the note's linked reading as a GLUCOSE-encoded number, or 0. A null current id gives
     * 0 even if a real-time id is set. A current id of 0 falls back to the real-time id, so
     * current 0 with real-time 42 gives encode(42); two zeros give 0.
     */
    private static long getTransformedRecordNumber(NoteEntity entity) {
        long id = 0;

        // If we have valid values
        if (entity.currentGlucoseRecordId != null)
        {
            // Prefer the one minute reading, otherwise use the realtime reading
            if ((entity.currentGlucoseRecordId != 0)) {
                id = EventType.GLUCOSE.encode(entity.currentGlucoseRecordId);
            } else if (entity.realtimeGlucoseRecordId != 0)
            {
                id = EventType.GLUCOSE.encode(entity.realtimeGlucoseRecordId);
            }
            // else We have no upload able glucose readings associated with this
        }
        return id;
    }

    // Create a JSON entry for a transient event (sensor end, Bluetooth disconnect or re-connect)
    public static GenericEntry transientEntryFor(UniversalUploadFactory factory, TransientEntity transientEntity) {
        // These static wrappers take the factory as an argument, so instance builders can be used
        // in stream lambdas next to the static method references.
        return factory.createTransientEntry(transientEntity);
    }

    public static GlucoseEntry fromManualBg(ManualBgEntity manualBgEntity) {
        return createBgEntry(manualBgEntity);
    }

    public static GenericEntry fromAppError(AppErrorEntity appErrorEntity) {
        return createAppErrorEntry(appErrorEntity);
    }

    public static GlucoseEntry fromHistoricGlucose(HistoricGlucose historicGlucose) {
        return createGlucoseEntry(historicGlucose);
    }

    public static GenericEntry alarmEntryFor(UniversalUploadFactory factory, RealTimeGlucose realTimeGlucose) {
        return factory.createAlarmEntry(realTimeGlucose);
    }

    public static GlucoseEntry glucoseEntryFor(UniversalUploadFactory factory, RealTimeGlucose realTimeGlucose) {
        return factory.createGlucoseEntry(realTimeGlucose);
    }

    public static GlucoseEntry currentGlucoseEntryFor(UniversalUploadFactory factory, CurrentGlucose currentGlucose) {
        return factory.createCurrentGlucoseEntry(currentGlucose);
    }

    public static GlucoseEntry currentFromTransientFor(UniversalUploadFactory factory, TransientEntity transientEntity) {
        return factory.createCurrentFromTransientEntry(transientEntity);
    }

    public static GenericEntry isFGlucoseAlarmEntryFor(UniversalUploadFactory factory, AlarmsStateEntity alarmsStateEntity) {
        return factory.createIsFGlucoseAlarmEntry(alarmsStateEntity);
    }

    /**
     * Never returns null. Thresholds and flags are passed through as stored, and the record number
     * is the entity id under ALARM_SETTING.
     */
    public GenericEntry createAlarmSettingEntry(AlarmSettingEntity entity) {
        DateTime timestampUTC = new DateTime(entity.timestampUTC).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = entity.getTimestampLocal();

        JsonObject properties = new JsonObject();
        properties.addProperty(LOW_GLUCOSE_THRESHOLD_IN_MGDL,entity.lowGlucoseThresholdMgdl);
        properties.addProperty(HIGH_GLUCOSE_THRESHOLD_IN_MGDL,entity.highGlucoseThresholdMgdl);
        properties.addProperty(IS_HIGH_GLUCOSE_ALARM_ENABLED,entity.highGlucoseAlarmEnabled);
        properties.addProperty(IS_LOW_GLUCOSE_ALARM_ENABLED,entity.lowGlucoseAlarmEnabled);
        properties.addProperty(IS_SIGNAL_LOSS_GLUCOSE_ALARM_ENABLED,entity.signalLossAlarmEnabled);
        long recordNumber = EventType.ALARM_SETTING.encode(entity.id);
        return new GenericEntry(recordNumber,
                timestampUTC,
                timestampLocal,
                GENERIC_ALARM_SETTINGS,
                properties);
    }

    /**
     * Turns sensor-end and Bluetooth events into generic entries. The two current-glucose types
     * are left to createCurrentFromTransientEntry, so each transient event is used by at most one
     * of the two methods.
     */
    private GenericEntry createTransientEntry(TransientEntity entity) {
        DateTime timestampUTC = new DateTime(entity.getTimestampUTC()).toDateTime(DateTimeZone.UTC);
        DateTime timestampLocal = entity.getTimestampLocal().toDateTime();
        JsonObject properties = new JsonObject();

        Logger2.info("processing transient entry " + entity.getEventType());

        try {
            if (entity.getEventType().equals("SENSOR_ENDED") ||
                    entity.getEventType().equals("SENSOR_TERMINATED")) {
                SensorEndedEvent jsonParser = SensorEndedEvent.fromJson(entity.getJson());
                properties.addProperty(SENSOR_EXPIRED, jsonParser.getSensorEnded());
                properties.addProperty(SENSOR_TERMINATED, jsonParser.getSensorTerminated());

                // Sensor-end entries use the sensor UID from the event JSON as record number,
                // while Bluetooth entries use the transient row id. Both ended and terminated
                // events report the two flags read from the JSON.
                return new GenericEntry(jsonParser.getSensorUID(), timestampUTC, timestampLocal, GENERIC_SENSOR_END, properties);
            } else if (entity.getEventType().equals("BLE_RECONNECT")) {
                BleReconnectEvent jsonParser = BleReconnectEvent.fromJson(entity.getJson());
                // Reconnect entries carry the seconds since the disconnect, the linked disconnect
                // record id and the signal strength.
                properties.addProperty(BLE_BLUETOOTH_DISCONNECT_TIME, jsonParser.getSecondsSinceDisconnect());
                properties.addProperty(BLE_DISCONNECT_RECORD, jsonParser.getDisconnectRecordId());
                properties.addProperty(BLE_BLUETOOTH_RSSI, jsonParser.getRssi());

                return new GenericEntry(entity.getId(), timestampUTC, timestampLocal, GENERIC_BLE_RECONNECT, properties);
            } else if (entity.getEventType().equals("BLE_DISCONNECT")) {
                BleDisconnectedEvent jsonParser = BleDisconnectedEvent.fromJson(entity.getJson());
                properties.addProperty(BLE_BLUETOOTH_RSSI, jsonParser.getRssi());

                return new GenericEntry(entity.getId(), timestampUTC, timestampLocal, GENERIC_BLE_DISCONNECT, properties);
            }   else if (entity.getEventType().equals("CURRENT_GLUCOSE_VIEWED") ||
                        entity.getEventType().equals("CURRENT_GLUCOSE_UPLOAD")) {
                // These are handled in createCurrentFromTransientEntry
            } else {
                // Unrecognised types are logged and produce no entry.
                Logger2.error("Unknown transient entity type " + entity.getEventType());
            }
        } catch (JSONException e) {
            // A parse failure is logged with the raw JSON and falls through to the null return.
            Logger2.error("Unable to parse JSON " + entity.getJson());
        }

        // Null covers the current-glucose types, unknown types and parse failures;
        // createUniversalUpload filters these out.
        return null;

    }
}
