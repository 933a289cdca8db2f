package com.renrorix.flashglucose.sensorabstractionservice;

import android.nfc.Tag;
import android.os.Looper;

import com.renrorix.flashglucose.sensorabstractionservice.database.CurrentReadingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.Database;
import com.renrorix.flashglucose.sensorabstractionservice.database.HistoricReadingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.Predicate;
import com.renrorix.flashglucose.sensorabstractionservice.database.RawStreamingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.RealTimeReadingEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.RecordCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.database.ScanResults;
import com.renrorix.flashglucose.sensorabstractionservice.database.SensorEntity;
import com.renrorix.flashglucose.sensorabstractionservice.database.UserEntity;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.AlgorithmResults;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessing;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingException;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingOutputs;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingResult;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingScanOutputs;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingSupportedSensorConfig;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.GlucoseValue;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.MemoryRegion;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.PatchEvent;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.PatchTimeValues;
import com.renrorix.flashglucose.sensorabstractionservice.gen2security.Gen2SecurityInterface;
import com.renrorix.flashglucose.sensorabstractionservice.gen2security.Gen2SecurityInterfaceSkb;
import com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks.MathRuntimeChecks;
import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcRfModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.HistoricReadingTimestampComparator;

/**
 * Generic over T, the caller's timestamp type. Besides its final collaborators, an instance holds
 * mutable state in rfGen2, currentRf and streamingContext, so one instance tracks one RF module
 * choice and one streaming security context at a time.
 */
@Copyright("Copyright (c) 2015 Example Devices Ltd.  All rights reserved.  STRICTLY CONFIDENTIAL.  Unauthorized reuse of this code is strictly prohibited.")
public class DefaultSensorAbstractionService<T> implements SensorAbstractionService<T> {
    
    /**
     * Passed to isPatchSupported together with the supported generations, so a patch is accepted
     * only if DataProcessing judges it valid for this region.
     */
    private final ApplicationRegion region;
    /**
     * Converts between T and Date, milliseconds and elapsed seconds. The constructor runs
     * verifyTimeOfDayAdapter on it, so an adapter that fails any fixed-date check stops
     * construction with IllegalArgumentException.
     */
    private final TimeOfDayAdapter<T> timeOfDayAdapter;
    /**
     * Holds users, sensors, readings, raw scan and streaming logs. Every RecordCorruptException it
     * raises is rethrown by this class as DatabaseCorruptException, which is unchecked because
     * methods throw it without declaring it.
     */
    private final Database database;
    /**
     * Decides which memory regions to read and interprets scan and stream bytes. It also builds
     * activation and streaming payloads and computes status codes, and the constructor wraps it in
     * the Gen2 security interface.
     */
    private final DataProcessing dataProcessing;
    /**
     * verify() is called at the start of processActivation and processScan; a false result throws
     * MathFailureException before any time lookup or database access.
     */
    private final MathRuntimeChecks mathRuntimeChecks;
    /**
     * Used for every patch-info and UID read, whatever the patch generation, and for the memory
     * reads of patches that getSecurityGeneration does not class as Gen2.
     */
    private final NfcRfModule rfGen1;
    /**
     * Null until setGen2RfModule is called. While it is null, getRfModule returns null for Gen2
     * patches, and activateSensor and scanSensor then throw SensorNotCompatibleException.
     */
    private NfcRfModule rfGen2 = null;
    /**
     * The module picked by the most recent getRfModule call. cancel() forwards only to this one
     * and does nothing before the first activation or scan.
     */
    private NfcRfModule currentRf = null;
    /**
     * Supplies the current Date and time zone read at the start of each scan, activation,
     * streaming packet, mock packet and status-code request.
     */
    private final TimeOsFunctions timeOsFunctions;
    /**
     * This and the non-actionable, glucose range and attenuation configurations below are passed
     * unchanged to every processScan and processStream call.
     */
    private final AlarmConfiguration alarmConfiguration;
    private final NonActionableConfiguration nonActionableConfiguration;
    private final GlucoseValueRange glucoseValueRange;
    private final AttenuationConfiguration attenuationConfiguration;
    /**
     * Retention window. After each scan, activation and streaming packet, purgeOldRecords deletes
     * records older than now minus this value.
     */
    private final long maximumRecordAgeInMilliseconds;
    /**
     * Handed to dataProcessing.setMaxAlgorithmVersion in the constructor; no other method of this
     * class reads it.
     */
    private final int maximumAlgorithmVersion;
    /**
     * The three supported generation values are packed into a DataProcessingSupportedSensorConfig
     * for isPatchSupported on every activation and scan.
     */
    private final int supportedTypeZeroGenerations;
    private final int supportedTypeThreeGenerations;
    private final int supportedTypeSevenGenerations;
    /**
     * Passed to dataProcessing.processScan. A failed check comes back as
     * FATAL_VITAMINC_CHECK_FAILED and becomes SensorNotCompatibleVitaminCException in activation
     * and scan.
     */
    private final boolean supportVitaminCsensorsOnly;
    /**
     * Receives patch events from processPatchEvents in ascending id order. The two shorter
     * constructors set it to PatchEventHandler.IGNORE.
     */
    private final PatchEventHandler patchEventHandler;
    /**
     * Written onto newly created sensor rows. processActivation also uses it for a sensor not yet
     * in the database; a sensor that already exists keeps its own stored flag.
     */
    private final boolean isOperatingInStreamingMode;
    /**
     * Security context id returned by getNfcAuthenticatedCommandBLE; 0 means no open session.
     * getStreamingUnlockPayload with a sensor response sets it, createSecureStreamingSession uses
     * it, and closeSecureStreamingSession resets it to 0.
     */
    private int streamingContext = 0;
    /**
     * Built over dataProcessing and initialized in the constructor. It opens, confirms, uses and
     * ends the streaming security contexts.
     */
    private final Gen2SecurityInterface gen2SecurityInterface;
    
    /**
     * Formats for failures in the adapter self-checks. Each takes the component name, which every
     * verify method passes as timeOfDayAdapter.
     */
    private static String ERROR_BAD_MILLISECONDS_CONVERSIONS = "%s conversions to/from milliseconds implemented incorrectly";

    private static String ERROR_BAD_SECONDS_CONVERSIONS = "%s conversions to/from elapsed seconds implemented incorrectly";

    private static String ERROR_BAD_DATE_CONVERSIONS = "%s conversions to/from Date implemented incorrectly";

    /**
     * Used by the range queries, with start and end as arguments, when verifySameTimeZone is
     * called.
     */
    private static String ERROR_DIFFERENT_TIMEZONES = "%s and %s are in different time zones";

    /**
     * Message passed to verifyIsUTC when a query declares its timestamps to be UTC.
     */
    private static String ERROR_EXPECTED_UTC = "%s is not in UTC";

    /**
     * Raised when the same wall-clock time in two zones maps to different milliseconds; see
     * verifyTimeOfDayAdapterSameClockTime.
     */
    private static String ERROR_SAME_CLOCK_TIME_NOT_SAME = "%s conversion to milliseconds returning different values for same clock time in different time zones";

    /**
     * Raised when two wall-clock times naming the same instant in different zones map to equal
     * milliseconds; see verifyTimeOfDayAdapterSameMoment.
     */
    private static String ERROR_SAME_INSTANT_SAME = "%s conversion to milliseconds returning same value for same instant in different time zones";

    /**
     * Number of leading authentication-data bytes copied into the cipher text in
     * getStreamingUnlockPayload. Stored auth data shorter than this throws RuntimeException there.
     */
    private static int GEN2_BLE_AUTH_DATA_SIZE = 10;
    
    /**
     * Size of the BLE address buffer that enableStreaming fills during activation.
     */
    private static int GEN2_BLE_ADDRESS_SIZE = 6;
    
    /**
     * Auth data of exactly this length carries a nonce in its last two bytes. The session response
     * buffer is this size plus 7, which is 19 bytes.
     */
    private static int GEN2_ENABLE_STREAMING_RESPONSE_SIZE = 12;
    
    /**
     * Command id passed to getNfcAuthenticatedCommandBLE when a streaming session is opened.
     */
    private static int GEN_SECURITY_CMD_GET_SESSION_INFO = 31;
    
    private static int GEN_SECURITY_CMD_SECURITY_CHALLENGE = 32;

    /**
     * Family-3 patches whose minor version is at or above this value count as Gen2 in
     * getSecurityGeneration.
     */
    private static int GEN2_MIN_GENERATION = 9;

    private static int GEN2_MAX_GENERATION = 12;

    /**
     * Return values of getSecurityGeneration, also stored in each Sensor. getRfModule picks rfGen2
     * only for SECURITY_GENERATION_GEN2.
     */
    public static int SECURITY_GENERATION_GEN1 = 1;

    public static int SECURITY_GENERATION_GEN2 = 2;

    public static int SECURITY_GENERATION_NO_SECURITY = 0;

    /**
     * A patch-info payload made only of this byte, and at least DUMMY_PATCH_MIN_LENGTH bytes long,
     * counts as a dummy read, and activateSensor reads it again.
     */
    private static byte DUMMY_BYTE = (byte)0xA5;

    private static int DUMMY_PATCH_MIN_LENGTH = 64;

    /**
     * Upper bound on patch-info re-reads in activateSensor; when the counter reaches it,
     * activation ends with SensorRfTransmissionErrorException.
     */
    private static int PATCH_INFO_MAX_RETRIES = 3;
    
    /**
     * Holds 32 characters, so each 5-bit group maps to exactly one character.
     * getSensorSerialNumber and encodeStatusCode index into it, and createUniqueReadingIdentifier
     * maps characters back with indexOf.
     */
    private static String SERIAL_NUMBER_ALPHABET = "0123456789ACDEFGHJKLMNPQRTUVWXYZ";

    /**
     * Labels passed with extended error codes to extendedErrorCodeDebugLog from processActivation,
     * processScan and processStreamingData respectively.
     */
    public static String PROCESS_ACTIVATION_RETURNS_EXTENDED_ERROR_CODE = "processActivation(...) returns extendedErrorCode: ";

    public static String PROCESS_SCAN_RETURNS_EXTENDED_ERROR_CODE = "processScan(...) returns extendedErrorCode: ";

    public static String PROCESS_STREAMING_DATA_RETURNS_EXTENDED_ERROR_CODE = "processStreamingData(...) returns extendedErrorCode: ";

    /**
     * Epoch year used to get Unix-epoch milliseconds for TimeZone.getOffset, so the offset passed
     * to processing matches daylight saving at the current instant.
     */
    private static int unixEpochYear = 1970;
    
    /**
     * The GMT zone serves as UTC for every UTC conversion in this class, including the fixed-date
     * adapter checks.
     */
    private static TimeZone timeZoneUTC = TimeZone.getTimeZone("GMT");
    
    /**
     * Data-quality value reported with terminations caused by the stored LSA flag, which have no
     * processing result to take one from.
     */
    public static int DQ_VALUE = 0;

    /**
     * Extended error code for LSA-flagged sensors in processScan and processStreamingData.
     * processActivation reports 0 in the same situation.
     */
    public static int EXTENDED_ERROR_CODE_LSA = 80; 

    /**
     * Replaces the result's own code when processScan receives
     * TERMINATE_SENSOR_ERROR_TERMINATED_STATE.
     */
    public static int EXTENDED_ERROR_SENSOR_TERMINATED = 75;  

    /**
     * Carries processActivation output back to activateSensor, which reads the private fields
     * directly because it is the enclosing class. A null enableStreamingPayload tells
     * activateSensor to return the sensor without enabling streaming.
     */
    public final static class ProcessActivationResults<T> {
        
        private ProcessActivationResults(Sensor<T> sensor,
                                         int enableStreamingTimestamp,
                                         byte[] enableStreamingPatchInfo,
                                         byte[] enableStreamingPayload) {
            this.sensor = sensor;
            this.enableStreamingTimestamp = enableStreamingTimestamp;
            this.enableStreamingPatchInfo = enableStreamingPatchInfo;
            this.enableStreamingPayload = enableStreamingPayload;
        }
        
        private final Sensor<T> sensor;
        /**
         * Seconds since the 2010 epoch year at activation time. It is filled in even when no
         * payload was built, but it is only read when a payload exists.
         */
        private final int enableStreamingTimestamp;
        /**
         * The initial patch info, written back to the sensor row once streaming has been enabled.
         */
        private final byte[] enableStreamingPatchInfo;
        private final byte[] enableStreamingPayload;
    }
    
    /**
     * Thrown by processActivation when processing reports RESTART_SENSOR_STORAGE_STATE.
     * activateSensor catches it and sends the activation command, and it uses the index, payload,
     * timestamp and state carried here to build that command and the new sensor record.
     */
    public static class ActivationException extends Exception {
        
        public ActivationException(byte personalizationIndex,
                                   byte[] enableStreamingPayload,
                                   int enableStreamingTimestamp,
                                   byte[] newMeasurementState) {

            this.personalizationIndex = personalizationIndex;
            this.enableStreamingPayload = enableStreamingPayload;
            this.enableStreamingTimestamp = enableStreamingTimestamp;
            this.newMeasurementState = newMeasurementState;
        }

        /**
         * activateSensor calls enableStreaming with this payload before activation only when it is
         * non-null.
         */
        public byte[] getEnableStreamingPayload() {
            return enableStreamingPayload;
        }

        public int getEnableStreamingTimestamp() {
            return enableStreamingTimestamp;
        }

        /**
         * Stored as the measurement state when activationComplete returns null in the activation
         * path.
         */
        public byte[] getNewMeasurementState() {
            return newMeasurementState;
        }
        
        public byte getPersonalizationIndex() {
            return personalizationIndex;
        }
    
        private final byte personalizationIndex;
        
        private final byte[] enableStreamingPayload;

        private final int enableStreamingTimestamp;

        private final byte[] newMeasurementState;

    }
    
    /**
     * Public static form of the ascending UTC-timestamp ordering: it returns 0 for equal
     * timestamps, 1 when the first is later, and -1 otherwise.
     */
    public static int compareHistoricReadings(HistoricReadingEntity historicReadingEntity,
                                              HistoricReadingEntity historicReadingEntity1) {
        return compareHistoricReadingTimestamps(historicReadingEntity, historicReadingEntity1);
    }
    
    /**
     * Shortest form. It adds PatchEventHandler.IGNORE, so patch events from processing are
     * dropped.
     */
    public DefaultSensorAbstractionService(final ApplicationRegion region,
                                           final TimeOfDayAdapter<T> timeOfDayAdapter,
                                           final Database database,
                                           final DataProcessing dataProcessing,
                                           final MathRuntimeChecks mathRuntimeChecks,
                                           final NfcRfModule rfGen1,
                                           final TimeOsFunctions timeOsFunctions,
                                           final AlarmConfiguration alarmConfiguration,
                                           final NonActionableConfiguration nonActionableConfiguration,
                                           final GlucoseValueRange glucoseValueRange,
                                           final AttenuationConfiguration attenuationConfiguration,
                                           final long maximumRecordAgeInMilliseconds,
                                           final int maximumAlgorithmVersion,
                                           final int supportedTypeZeroGenerations,
                                           final int supportedTypeThreeGenerations,
                                           final int supportedTypeSevenGenerations) {
        this(region,
             timeOfDayAdapter,
             database,
             dataProcessing,
             mathRuntimeChecks,
             rfGen1,
             timeOsFunctions,
             alarmConfiguration,
             nonActionableConfiguration,
             glucoseValueRange,
             attenuationConfiguration,
             maximumRecordAgeInMilliseconds,
             maximumAlgorithmVersion,
             supportedTypeZeroGenerations,
             supportedTypeThreeGenerations,
             supportedTypeSevenGenerations,
             PatchEventHandler.IGNORE);
    }
    
    /**
     * Delegates with supportVitaminCsensorsOnly, debugLogging and isOperatingInStreamingMode all
     * set to false.
     */
    public DefaultSensorAbstractionService(final ApplicationRegion region,
                                           final TimeOfDayAdapter<T> timeOfDayAdapter,
                                           final Database database,
                                           final DataProcessing dataProcessing,
                                           final MathRuntimeChecks mathRuntimeChecks,
                                           final NfcRfModule rfGen1,
                                           final TimeOsFunctions timeOsFunctions,
                                           final AlarmConfiguration alarmConfiguration,
                                           final NonActionableConfiguration nonActionableConfiguration,
                                           final GlucoseValueRange glucoseValueRange,
                                           final AttenuationConfiguration attenuationConfiguration,
                                           final long maximumRecordAgeInMilliseconds,
                                           final int maximumAlgorithmVersion,
                                           final int supportedTypeZeroGenerations,
                                           final int supportedTypeThreeGenerations,
                                           final int supportedTypeSevenGenerations,
                                           final PatchEventHandler patchEventHandler) {
        this(region,
             timeOfDayAdapter,
             database,
             dataProcessing,
             mathRuntimeChecks,
             rfGen1,
             timeOsFunctions,
             alarmConfiguration,
             nonActionableConfiguration,
             glucoseValueRange,
             attenuationConfiguration,
             maximumRecordAgeInMilliseconds,
             maximumAlgorithmVersion,
             supportedTypeZeroGenerations,
             supportedTypeThreeGenerations,
             supportedTypeSevenGenerations,
             false,
             false,
             patchEventHandler,
             false);
    }

    /**
     * Full constructor; both shorter forms end here.
     */
    public DefaultSensorAbstractionService(final ApplicationRegion region,
                                           final TimeOfDayAdapter<T> timeOfDayAdapter,
                                           final Database database,
                                           final DataProcessing dataProcessing,
                                           final MathRuntimeChecks mathRuntimeChecks,
                                           final NfcRfModule rfGen1,
                                           final TimeOsFunctions timeOsFunctions,
                                           final AlarmConfiguration alarmConfiguration,
                                           final NonActionableConfiguration nonActionableConfiguration,
                                           final GlucoseValueRange glucoseValueRange,
                                           final AttenuationConfiguration attenuationConfiguration,
                                           final long maximumRecordAgeInMilliseconds,
                                           final int maximumAlgorithmVersion,
                                           final int supportedTypeZeroGenerations,
                                           final int supportedTypeThreeGenerations,
                                           final int supportedTypeSevenGenerations,
                                           final boolean supportVitaminCsensorsOnly,
                                           final boolean debugLogging,
                                           final PatchEventHandler patchEventHandler,
                                           final boolean isOperatingInStreamingMode) {
        
        this.region = region;
        this.timeOfDayAdapter = timeOfDayAdapter;
        this.database = database;
        this.dataProcessing = dataProcessing;
        this.mathRuntimeChecks = mathRuntimeChecks;
        this.rfGen1 = rfGen1;
        this.timeOsFunctions = timeOsFunctions;
        this.alarmConfiguration = alarmConfiguration;
        this.nonActionableConfiguration = nonActionableConfiguration;
        this.glucoseValueRange = glucoseValueRange;
        this.attenuationConfiguration = attenuationConfiguration;
        this.maximumRecordAgeInMilliseconds = maximumRecordAgeInMilliseconds;
        this.maximumAlgorithmVersion = maximumAlgorithmVersion;
        // The maximum algorithm version is pushed into dataProcessing straight away, before any
        // scan can run.
        dataProcessing.setMaxAlgorithmVersion(this.maximumAlgorithmVersion);
        this.supportedTypeZeroGenerations = supportedTypeZeroGenerations;
        this.supportedTypeThreeGenerations = supportedTypeThreeGenerations;
        this.supportedTypeSevenGenerations = supportedTypeSevenGenerations;
        this.supportVitaminCsensorsOnly = supportVitaminCsensorsOnly;
        this.patchEventHandler = patchEventHandler;
        this.isOperatingInStreamingMode = isOperatingInStreamingMode;

        // debugLogging only switches on dataProcessing's debug logging; it is not stored in a
        // field.
        if (debugLogging) {
            
            dataProcessing.enableDebugLogging();

            for (int i = 0; i < 16; i++) {
                Math.pow(2.0D, i);
            }
            for (int i = 0; i < 16; i++) {
                Math.pow(2.0D, i);
            }
        }

        // The security interface wraps the same dataProcessing instance, and it is initialized
        // here before any streaming session call can reach it.
        gen2SecurityInterface = new Gen2SecurityInterfaceSkb(dataProcessing);
        gen2SecurityInterface.initialize();
        
        // Runs last, after every field is set. An adapter failing any check throws
        // IllegalArgumentException, so no instance is returned.
        verifyTimeOfDayAdapter();
    }
    
    /**
     * Creates the sensor row for the named user after an expiry check. T timestamps are stored as
     * adapter milliseconds, and RecordCorruptException is rethrown as DatabaseCorruptException.
     */
    private SensorEntity addSensorToDatabase(final User user,
                                             final String sensorSerialNumber,
                                             final byte[] uniqueIdentifier,
                                             final int personalizationIndex,
                                             final byte[] patchInfo,
                                             final int enableStreamingTimestamp,
                                             final T sensorStartTimeUTC,
                                             final T sensorStartTimeLocal,
                                             final TimeZone sensorStartTimeZone,
                                             final T currentTime,
                                             final T lastScanTimeUTC,
                                             final T lastScanTimeLocal,
                                             final int lastSampleNumber,
                                             final byte[] measurementState,
                                             final int warmupPeriodInMinutes,
                                             final int wearDurationInMinutes,
                                             final byte[] streamingAuthenticationData,
                                             final byte[] bleAddress,
                                             final boolean isOperatingInStreamingMode) throws SensorExpiredException {
        
        // Age is measured from the given currentTime, not from the last scan time. Example: a wear
        // duration of 60 minutes allows up to 3,600,000 ms, so an age of 3,600,001 ms throws
        // SensorExpiredException and nothing is written.
        final long timeSinceSensorStart = timeOfDayAdapter.toMilliseconds(currentTime) -
                                          timeOfDayAdapter.toMilliseconds(sensorStartTimeUTC);

        if (timeSinceSensorStart > TimeUnit.MINUTES.toMillis(wearDurationInMinutes)) {
            throw new SensorExpiredException();
        }

        try {
            // The user row is looked up by name, so the User object only needs a matching name.
            return database.createSensor(database.getUser(user.getName()),
                                         sensorSerialNumber,
                                         uniqueIdentifier,
                                         personalizationIndex,
                                         patchInfo,
                                         enableStreamingTimestamp,
                                         timeOfDayAdapter.toMilliseconds(sensorStartTimeUTC),
                                         timeOfDayAdapter.toMilliseconds(sensorStartTimeLocal),
                                         sensorStartTimeZone,
                                         timeOfDayAdapter.toMilliseconds(lastScanTimeUTC),
                                         timeOfDayAdapter.toMilliseconds(lastScanTimeLocal),
                                         lastSampleNumber,
                                         measurementState,
                                         warmupPeriodInMinutes,
                                         wearDurationInMinutes,
                                         streamingAuthenticationData,
                                         bleAddress,
                                         isOperatingInStreamingMode);

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }
    
    /**
     * Compares the wall time between two scans with the time implied by their sample numbers,
     * counting one minute per sample step. It returns the difference in milliseconds when that
     * time falls outside a tolerance band, and 0 otherwise.
     */
    private static long calculateApproximateTimeChange(final long currentTime,
                                                       final int sampleNumber,
                                                       final long lastScanTime,
                                                       final int lastSampleNumber) {
        
        // Example: 60 sample steps give 3,600,000 ms of expected elapsed time.
        final long elapsedReadingsMilliseconds = TimeUnit.MINUTES.toMillis(sampleNumber - lastSampleNumber);

        final long timeMarginMilliseconds = TimeUnit.MINUTES.toMillis(15);

        final double minimumFiveMinuteFactor = 0.95D;

        // The band is whichever is wider, 5% or 15 minutes. For 60 minutes the lower bound is
        // min(3,420,000, 2,700,000) = 2,700,000 ms and the upper bound is max(3,780,000,
        // 4,500,000) = 4,500,000 ms. Beyond 300 minutes the 5% band is the wider one.
        final double minimumElapsed = Math.min(minimumFiveMinuteFactor * elapsedReadingsMilliseconds,
                                               elapsedReadingsMilliseconds - timeMarginMilliseconds);

        final double maximumFiveMinuteFactor = 1.05D;

        final double maximumElapsed = Math.max(maximumFiveMinuteFactor * elapsedReadingsMilliseconds,
                                               elapsedReadingsMilliseconds + timeMarginMilliseconds);

        final long actualElapsedMilliseconds = currentTime - lastScanTime;

        // Example: 10,000,000 ms of wall time against 60 sample minutes is above 4,500,000, so the
        // method returns 6,400,000; 4,000,000 ms stays inside and returns 0. Wall time below the
        // lower bound gives a negative result.
        if (actualElapsedMilliseconds < minimumElapsed ||
            actualElapsedMilliseconds > maximumElapsed) {
            return actualElapsedMilliseconds - elapsedReadingsMilliseconds;
        }
        
        return 0;
    }
    
    /**
     * Maps a data-quality bit mask to one extended error code by testing bits in a fixed priority
     * order, and the first set bit wins. Example: a mask with both FILTER_DELTA and RF set yields
     * SERR_FILTER_DELTA.
     */
    private int convertDataQualityCodeToExtendedErrorCode(final int dataQualityCode) {
        
        ExtendedError extendedError;
        
        // FIFO overflow is tested first and so has the highest priority.
        if ((dataQualityCode & DataQuality.SD14_FIFO_OVERFLOW.getValue()) != 0) {
            extendedError = ExtendedError.SERR_SD14_FIFO_OVERFLOW;
        }
        else if ((dataQualityCode & DataQuality.FILTER_DELTA.getValue()) != 0) {
            extendedError = ExtendedError.SERR_FILTER_DELTA;
        }
        else if ((dataQualityCode & DataQuality.WORK_VOLTAGE.getValue()) != 0) {
            extendedError = ExtendedError.SERR_WORK_VOLTAGE;
        }
        else if ((dataQualityCode & DataQuality.PEAK_DELTA_EXCEEDED.getValue()) != 0) {
            extendedError = ExtendedError.SERR_PEAK_DELTA_EXCEEDED;
        }
        else if ((dataQualityCode & DataQuality.AVG_DELTA_EXCEEDED.getValue()) != 0) {
            extendedError = ExtendedError.SERR_AVG_DELTA_EXCEEDED;
        }
        else if ((dataQualityCode & DataQuality.RF.getValue()) != 0) {
            extendedError = ExtendedError.SERR_RF;
        }
        else if ((dataQualityCode & DataQuality.REF_R.getValue()) != 0) {
            extendedError = ExtendedError.SERR_REF_R;
        }
        else if ((dataQualityCode & DataQuality.SIGNAL_SATURATED.getValue()) != 0) {
            extendedError = ExtendedError.SERR_SIGNAL_SATURATED;
        }
        else if ((dataQualityCode & DataQuality.SENSOR_SIGNAL_LOW.getValue()) != 0) {
            extendedError = ExtendedError.SERR_SENSOR_SIGNAL_LOW;
        }
        else if ((dataQualityCode & DataQuality.THERMISTOR_OUT_OF_RANGE.getValue()) != 0) {
            extendedError = ExtendedError.SERR_THERMISTOR_OUT_OF_RANGE;
        }
        else if ((dataQualityCode & DataQuality.TEMP_HIGH.getValue()) != 0) {
            extendedError = ExtendedError.SERR_RESERVED_TEMP_HIGH;
        }
        else if ((dataQualityCode & DataQuality.TEMP_LOW.getValue()) != 0) {
            extendedError = ExtendedError.SERR_RESERVED_TEMP_LOW;
        }
        else if ((dataQualityCode & DataQuality.LEAK_DETECTED.getValue()) != 0) {
            extendedError = ExtendedError.SERR_LEAK_DETECTED;
        }
        else {
            final int invalidDataBits = dataQualityCode & DataQuality.INVALID_DATA.getValue();
            // A mask with none of the listed bits, including 0, falls through to
            // SERR_INVALID_DATA.
            extendedError = ExtendedError.SERR_INVALID_DATA;
        }
        
        return extendedError.getCode();
    }
    
    /**
     * Builds the public reading from a stored row. The UTC value comes from the UTC milliseconds
     * alone. The local value is rebuilt from the UTC and local milliseconds plus the stored zone,
     * because adapter milliseconds follow wall-clock time rather than the instant.
     */
    private CurrentGlucose<T> createCurrentGlucoseFromEntity(final CurrentReadingEntity currentReadingEntity,
                                                             final Sensor<T> sensor,
                                                             final boolean isSelected) {
        return new CurrentGlucose<T>(currentReadingEntity.getReadingId(),
                                     sensor,
                                     timeOfDayAdapter.fromMillisecondsUTC(currentReadingEntity.getTimestampUTC()),
                                     timeOfDayAdapter.fromMillisecondsLocal(currentReadingEntity.getTimestampUTC(),
                                                                            currentReadingEntity.getTimestampLocal(),
                                                                            currentReadingEntity.getTimeZone()),
                                     currentReadingEntity.getTimeZone(),
                                     currentReadingEntity.getGlucoseValue(),
                                     currentReadingEntity.getRateOfChange(),
                                     currentReadingEntity.getTrendArrow(),
                                     currentReadingEntity.getAlarm(),
                                     currentReadingEntity.getIsActionable(),
                                     currentReadingEntity.getTimeChangeBefore(),
                                     isSelected);
    }
    
    /**
     * Converts rows in their database order and marks every one as selected. One
     * CachingSensorFactory is shared, so each distinct sensor entity is populated and converted
     * only once per call.
     */
    private List<CurrentGlucose<T>> createCurrentGlucoseList(final List<CurrentReadingEntity> currentReadingEntities)
                                                                                   throws RecordCorruptException {
        
        final List<CurrentGlucose<T>> currentReadings = new ArrayList<CurrentGlucose<T>>();
        final CachingSensorFactory cachingSensorFactory = new CachingSensorFactory(database);

        for (final CurrentReadingEntity currentReadingEntity : currentReadingEntities) {
            
            final Sensor<T> sensor = cachingSensorFactory.createIfNecessary(currentReadingEntity.getSensor());
            
            currentReadings.add(createCurrentGlucoseFromEntity(currentReadingEntity,
                                                               sensor,
                                                               true));
        }

        return currentReadings;
    }
    
    /**
     * The unique identifier combines the sensor's serial number with the row's sample number
     * through createUniqueReadingIdentifier.
     */
    private HistoricGlucose<T> createHistoricGlucoseFromEntity(final HistoricReadingEntity historicReadingEntity,
                                                               final Sensor<T> sensor,
                                                               final boolean isSelected) {
        return new HistoricGlucose<T>(historicReadingEntity.getReadingId(),
                                      createUniqueReadingIdentifier(sensor.getSerialNumber(),
                                                                    historicReadingEntity.getSampleNumber()),
                                      sensor,
                                      timeOfDayAdapter.fromMillisecondsUTC(historicReadingEntity.getTimestampUTC()),
                                      timeOfDayAdapter.fromMillisecondsLocal(historicReadingEntity.getTimestampUTC(),
                                                                             historicReadingEntity.getTimestampLocal(),
                                                                             historicReadingEntity.getTimeZone()),
                                      historicReadingEntity.getTimeZone(),
                                      historicReadingEntity.getGlucoseValue(),
                                      historicReadingEntity.getTimeChangeBefore(),
                                      isSelected);
    }
    
    /**
     * Sorts, then converts. Each reading's selection flag comes from the given predicate rather
     * than being fixed, unlike createCurrentGlucoseList.
     */
    private List<HistoricGlucose<T>> createHistoricGlucoseList(final List<HistoricReadingEntity> historicReadingEntities,
                                                               final Predicate<HistoricReadingEntity> predicate) throws RecordCorruptException {

        final List<HistoricGlucose<T>> historicReadings = new ArrayList<HistoricGlucose<T>>();

        // Sorts the caller's list in place with HistoricReadingTimestampComparator before
        // conversion, so the list returned by the database is reordered too.
        Collections.sort(historicReadingEntities, new HistoricReadingTimestampComparator(3));

        final CachingSensorFactory cachingSensorFactory = new CachingSensorFactory(database);

        for (final HistoricReadingEntity historicReadingEntity : historicReadingEntities) {

            // The predicate only sets the isSelected label; the callers pass a separate database
            // predicate that filters rows in the query.
            final boolean isSelectedSensor = predicate.evaluate(historicReadingEntity);

            final Sensor<T> sensor = cachingSensorFactory.createIfNecessary(historicReadingEntity.getSensor());

            historicReadings.add(createHistoricGlucoseFromEntity(historicReadingEntity,
                                                                 sensor,
                                                                 isSelectedSensor));
        }

        return historicReadings;
    }
    
    private RealTimeGlucose<T> createRealTimeGlucoseFromEntity(final RealTimeReadingEntity realTimeReadingEntity,
                                                               final Sensor<T> sensor,
                                                               final boolean isSelected) {

        return new RealTimeGlucose<T>(realTimeReadingEntity.getReadingId(),
                                      sensor,
                                      timeOfDayAdapter.fromMillisecondsUTC(realTimeReadingEntity.getTimestampUTC()),
                                      timeOfDayAdapter.fromMillisecondsLocal(realTimeReadingEntity.getTimestampUTC(),
                                                                             realTimeReadingEntity.getTimestampLocal(),
                                                                             realTimeReadingEntity.getTimeZone()),
                                      realTimeReadingEntity.getTimeZone(),
                                      realTimeReadingEntity.getGlucoseValue(),
                                      realTimeReadingEntity.getRateOfChange(),
                                      realTimeReadingEntity.getTrendArrow(),
                                      realTimeReadingEntity.getAlarm(),
                                      realTimeReadingEntity.getIsActionable(),
                                      realTimeReadingEntity.getTimeChangeBefore(),
                                      isSelected);
    }
    
    /**
     * Same steps as the historic list but without sorting, so real-time results keep the database
     * order.
     */
    private List<RealTimeGlucose<T>> createRealTimeGlucoseList(final List<RealTimeReadingEntity> realTimeReadingEntities,
                                                               final Predicate<RealTimeReadingEntity> predicate) throws RecordCorruptException {

        final List<RealTimeGlucose<T>> realTimeReadings = new ArrayList<RealTimeGlucose<T>>();
        final CachingSensorFactory cachingSensorFactory = new CachingSensorFactory(database);
        
        for (final RealTimeReadingEntity realTimeReadingEntity : realTimeReadingEntities) {

            final boolean isSelectedSensor = predicate.evaluate(realTimeReadingEntity);

            final Sensor<T> sensor = cachingSensorFactory.createIfNecessary(realTimeReadingEntity.getSensor());

            realTimeReadings.add(createRealTimeGlucoseFromEntity(realTimeReadingEntity,
                                                                 sensor,
                                                                 isSelectedSensor));
        }

        return realTimeReadings;
    }
    
    /**
     * Builds the public Sensor. The start time appears as a UTC T, a local T and a UTC Date.
     * Streaming counts as enabled whenever the stored enable-streaming timestamp is non-zero, and
     * the security generation is worked out again from the stored initial patch information.
     */
    private Sensor<T> createSensorFromEntity(final SensorEntity sensorEntity, final User user) {

        final T sensorStartTimestampUTC = timeOfDayAdapter.fromMillisecondsUTC(sensorEntity.getSensorStartTimestampUTC());
        final T sensorStartTimestampLocal = timeOfDayAdapter.fromMillisecondsLocal(sensorEntity.getSensorStartTimestampUTC(),
                                                                                   sensorEntity.getSensorStartTimestampLocal(),
                                                                                   sensorEntity.getSensorStartTimeZone());

        final Date sensorStartTimestamp = timeOfDayAdapter.toDate(sensorStartTimestampUTC, timeZoneUTC);

        // The sensor id is createUniqueReadingIdentifier with sample number 0, that is, the serial
        // bits shifted left by 14 with the low bits clear.
        return new Sensor<T>(sensorEntity.getId(),
                             createUniqueReadingIdentifier(sensorEntity.getSerialNumber(),
                                                           0),
                             user,
                             sensorEntity.getSerialNumber(),
                             sensorEntity.getBleAddress(),
                             sensorStartTimestampUTC,
                             sensorStartTimestampLocal,
                             sensorEntity.getSensorStartTimeZone(),
                             sensorStartTimestamp,
                             (sensorEntity.getEnableStreamingTimestamp() != 0),
                             sensorEntity.getWarmupPeriodInMinutes(),
                             sensorEntity.getWearDurationInMinutes(),
                             sensorEntity.getEndedEarly(),
                             getSecurityGeneration(sensorEntity.getInitialPatchInformation()),
                             sensorEntity.getIsOperatingInStreamingMode());
    }
    
    /**
     * Packs a serial number into a long. Index 0 is skipped, each later character adds its 5-bit
     * alphabet index, and the sample number fills the low 14 bits. An 11-character serial gives 10
     * × 5 = 50 bits plus 14, exactly 64.
     */
    private static long createUniqueReadingIdentifier(final String serialNumber, final int sampleNumber) {
        
        long uniqueIdentifier = 0;
        
        for (int i = 1; i < serialNumber.length(); i++) {
         
            // Example: serial "0AC" gives 10 for A, then 10<<5 | 11 = 331 for C; shifted by 14
            // this is 5,423,104, and sample 7 makes 5,423,111.
            uniqueIdentifier <<= 5;
            
            uniqueIdentifier |= SERIAL_NUMBER_ALPHABET.indexOf(serialNumber.charAt(i));
        }

        uniqueIdentifier <<= 14;
        
        // The sample number must fit in 14 bits, below 16,384, to stay clear of the serial bits.
        uniqueIdentifier |= sampleNumber;
        
        return uniqueIdentifier;
    }
    
    private static User createUserFromEntity(final UserEntity user) {
        return new User(user.getName());
    }
    
    /**
     * Writes the low 50 bits of the code as 10 alphabet characters, least significant 5-bit group
     * first. Example: statusCode 33 = 1×32 + 1 gives "11" followed by eight "0".
     */
    private static String encodeStatusCode(final long statusCode) {
        
        return "" +
            SERIAL_NUMBER_ALPHABET.charAt((int)statusCode & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 5) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 10) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 15) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 20) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 25) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 30) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 35) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 40) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt((int)(statusCode >> 45) & 0x1F);
    }
    
    private void extendedErrorCodeDebugLog(final String methodName,
                                           final int extendedErrorCode,
                                           final int dataQuality) {
    }
    
    /**
     * Chooses rfGen2 for Gen2 patch info and rfGen1 otherwise, and records the choice in currentRf
     * so cancel() targets the module in use. The result is null for Gen2 until setGen2RfModule is
     * called.
     */
    private NfcRfModule getRfModule(final byte[] patchInfo) {
        currentRf = (getSecurityGeneration(patchInfo) == SECURITY_GENERATION_GEN2) ? rfGen2 : rfGen1;
        return currentRf;
    }

    /**
     * @param patchInfo Full patch info.
     * @return SECURITY_GENERATION_GEN1 if patch is a Gen1 patch, SECURITY_GENERATION_GEN2 if a Gen2 patch, otherwise
     * SECURITY_GENERATION_NO_SECURITY for unsupported protocol
     */
    private int getSecurityGeneration(final byte[] patchInfo) {

        // Only patch info of at least 6 bytes is classified; null or shorter input returns
        // SECURITY_GENERATION_NO_SECURITY.
        int securityGeneration = SECURITY_GENERATION_NO_SECURITY;

        if ((patchInfo != null) && (patchInfo.length >= 6)) {

            // Byte 2 holds the product family in its high nibble and the minor version in its low
            // nibble. Example: 0x39 is family 3, minor 9, so Gen2; 0x33 is Gen1; 0x75 is family 7,
            // minor 5, so Gen2; any other family gives no security.
            final byte patchInfoVersionByte = patchInfo[2];

            final int productFamily = (int)(patchInfoVersionByte >> 4);

            final byte versionMinor = (byte)(patchInfoVersionByte & 0x0F);

            if (productFamily == 3) {

                if (versionMinor < GEN2_MIN_GENERATION) {
                    securityGeneration = SECURITY_GENERATION_GEN1;
                }
                else {
                    securityGeneration = SECURITY_GENERATION_GEN2;
                }
            }
            else if (productFamily == 7) {

                // Family 7 uses a fixed threshold of 4 instead of GEN2_MIN_GENERATION.
                if (versionMinor < 4) {
                    securityGeneration = SECURITY_GENERATION_GEN1;
                }
                else {
                    securityGeneration = SECURITY_GENERATION_GEN2;
                }
            }
        }

        return securityGeneration;
    }
    
    /**
     * Builds an 11-character serial number: the product family character, then the 48 bits of UID
     * bytes 5 down to 0 split into ten 5-bit groups, with the last group padded by two zero bits.
     * It returns null when the family is 32 or more or the UID is not exactly 8 bytes, and callers
     * turn that null into SensorRfTransmissionErrorException.
     */
    private static String getSensorSerialNumber(final int productFamily, final byte[] rawUid) {
        
        if ((productFamily >= 32) || (rawUid == null) || (rawUid.length != 8)) {
            return null;
        }
        
        final int[] reverseUidOctets = new int[6];
        
        // Bytes are taken in reverse order: reverseUidOctets[0] is rawUid[5] and
        // reverseUidOctets[5] is rawUid[0]. UID bytes 6 and 7 do not enter the serial.
        for (int i = 0; i < 6; i++) {
            reverseUidOctets[i] = rawUid[5 - i] & 0xFF;
        }

        // Each group takes the next 5 bits from the most significant end, and when a group spans
        // two bytes its high bits come from the earlier byte. Example: if reverseUidOctets[0] is
        // 0xFF, the first group is 31 and the second starts with that byte's low bits 111.
        return "" +
            SERIAL_NUMBER_ALPHABET.charAt(productFamily) +
            SERIAL_NUMBER_ALPHABET.charAt((reverseUidOctets[0] >> 3) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt(((reverseUidOctets[0] & 0x07) << 2) | (reverseUidOctets[1] >> 6)) +
            SERIAL_NUMBER_ALPHABET.charAt((reverseUidOctets[1] >> 1) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt(((reverseUidOctets[1] & 0x01) << 4) | (reverseUidOctets[2] >> 4)) +
            SERIAL_NUMBER_ALPHABET.charAt(((reverseUidOctets[2] & 0x0F) << 1) | (reverseUidOctets[3] >> 7)) +
            SERIAL_NUMBER_ALPHABET.charAt((reverseUidOctets[3] >> 2) & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt(((reverseUidOctets[3] & 0x03) << 3) | (reverseUidOctets[4] >> 5)) +
            SERIAL_NUMBER_ALPHABET.charAt(reverseUidOctets[4] & 0x1F) +
            SERIAL_NUMBER_ALPHABET.charAt(reverseUidOctets[5] >> 3) +
            SERIAL_NUMBER_ALPHABET.charAt((reverseUidOctets[5] << 2) & 0x1F);
        
    }

    /**
     * True only for a payload at least DUMMY_PATCH_MIN_LENGTH bytes long made entirely of
     * DUMMY_BYTE. A shorter payload is never treated as dummy, whatever its content.
     */
    private static boolean isDummyBytePayload(final byte[] payload) {

        if (payload.length < DUMMY_PATCH_MIN_LENGTH)
            return false;

        if (payload.length < 6)
            return false;

        for (int i = 0; i < payload.length; i++) {
            if (payload[i] != DUMMY_BYTE) {
                return false;
            }
        }

        return true;
    }

    /**
     * Ascending order by UTC milliseconds. It compares rather than subtracts, so large long
     * timestamps cannot overflow into a wrong sign.
     */
    private static int compareHistoricReadingTimestamps(final HistoricReadingEntity historicReadingEntity1,
                                                        final HistoricReadingEntity historicReadingEntity2) {

        if (historicReadingEntity1.getTimestampUTC() == historicReadingEntity2.getTimestampUTC())
            return 0;
        else if (historicReadingEntity1.getTimestampUTC() > historicReadingEntity2.getTimestampUTC())
            return 1;
        else
            return -1;
    }
    
    /**
     * Runs the first scan of a sensor being activated and records it. DataProcessing processes the
     * full contents with no saved states, a new or existing sensor row is written, and the raw
     * scan is logged. When processing asks for RESTART_SENSOR_STORAGE_STATE it throws
     * ActivationException, which activateSensor answers by sending the activation command; other
     * processing results become sensor exceptions.
     */
    private ProcessActivationResults<T> processActivation(final User user,
                                                          final String sensorSerialNumber,
                                                          final int warmupPeriodInMinutes,
                                                          final int wearDurationInMinutes,
                                                          final byte[] uniqueIdentifier,
                                                          final byte[] initialPatchInformation,
                                                          final byte[] patchContentsBytes,
                                                          final AllowJoiningPreviouslyStartedSensorPredicate allowPredicate,
                                                          final AllowEnablingStreamingPreviouslyStartedSensorPredicate enablePredicate,
                                                          final String mruSensorSerialNumber) throws ActivationException,
                                                                                                    SensorExpiredException,
                                                                                                    SensorAlreadyStartedException,
                                                                                                    SensorResponseCorruptException,
                                                                                                    SensorTerminatedException,
                                                                                                    SensorNotCompatibleVitaminCException {
        // Checked before any time or database work, so a failing math check leaves nothing
        // written.
        if (!mathRuntimeChecks.verify()) {
            throw new MathFailureException();
        }
        
        final TimeZone currentTimeZone = timeOsFunctions.getCurrentTimeZone();
        final Date now = timeOsFunctions.getCurrentTime();
        final T nowUTC = timeOfDayAdapter.fromDate(now, timeZoneUTC);
        final T nowLocal = timeOfDayAdapter.fromDate(now, currentTimeZone);

        try {

            SensorEntity sensor = database.getSensor(sensorSerialNumber);

            // A sensor already flagged by its stored LSA state is refused before processing and
            // reported with extended code 0.
            if ((sensor != null) && sensor.getLsaDetected()) {
                extendedErrorCodeDebugLog(PROCESS_ACTIVATION_RETURNS_EXTENDED_ERROR_CODE, 
                                          0,
                                          DQ_VALUE);

                throw new SensorTerminatedException(0,
                                                    DQ_VALUE);
            }

            // The sensor start is passed as 0, and the composite, attenuation and measurement
            // states as null, unlike processScan, which passes the stored values. The stored
            // streaming flag wins over the service default when the sensor already exists, and the
            // UTC offset is taken at the current Unix-epoch instant.
            final DataProcessingScanOutputs scanOutputs =
                    dataProcessing.processScan(alarmConfiguration,
                                               nonActionableConfiguration,
                                               glucoseValueRange,
                                               attenuationConfiguration,
                                               supportVitaminCsensorsOnly,
                                               uniqueIdentifier,
                                               initialPatchInformation,
                                               patchContentsBytes,
                                               0,
                                               timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010),
                                               warmupPeriodInMinutes,
                                               wearDurationInMinutes,
                                               (sensor != null ? sensor.getIsOperatingInStreamingMode() : isOperatingInStreamingMode),
                                               currentTimeZone.getOffset(
                                                     TimeUnit.SECONDS.toMillis(timeOfDayAdapter.toElapsedSeconds(nowUTC, unixEpochYear))),
                                               null,
                                               null,
                                               null); 

            // Processing estimates the sensor start in seconds since the 2010 epoch year. The
            // value becomes a UTC T, then a Date, then a local T in the current zone.
            final T sensorStartTimestampUTC =
                    timeOfDayAdapter.fromElapsedSeconds(scanOutputs.getEstimatedSensorStartTimestamp(), 2010);

            final Date sensorStarTimestampUTC = timeOfDayAdapter.toDate(sensorStartTimestampUTC, timeZoneUTC);

            final T sensorStartTimestampLocal = timeOfDayAdapter.fromDate(sensorStarTimestampUTC, currentTimeZone);

            // Age relative to now in adapter milliseconds. It feeds only the join decision below.
            final long sensorAgeInMilliseconds = timeOfDayAdapter.toMilliseconds(nowUTC) -
                                                 timeOfDayAdapter.toMilliseconds(sensorStartTimestampUTC);

            final boolean isSameAsMru = sensorSerialNumber.equals(mruSensorSerialNumber);

            // Joining is checked only for a sensor not yet in the database whose serial differs
            // from the most recently used one. The predicate gets the age and the warmup length in
            // milliseconds, and a refusal throws SensorAlreadyStartedException before anything is
            // stored.
            if (sensor == null && !isSameAsMru && !allowPredicate.shouldAllowJoiningSensor(sensorSerialNumber,
                                                           sensorAgeInMilliseconds,
                                                           TimeUnit.MINUTES.toMillis(warmupPeriodInMinutes))) {
                throw new SensorAlreadyStartedException();
            }

            // Patch events are reported before the removal check, so the handler hears them even
            // when the method then throws.
            processPatchEvents(sensorSerialNumber, scanOutputs.getPatchEvents());

            if (scanOutputs.getSensorHasBeenRemoved()) {
                extendedErrorCodeDebugLog(PROCESS_ACTIVATION_RETURNS_EXTENDED_ERROR_CODE, 
                                          scanOutputs.getExtendedErrorCode(),
                                          scanOutputs.getDqValue());

                throw new SensorTerminatedException(scanOutputs.getExtendedErrorCode(),
                                                    scanOutputs.getDqValue());
            }

            // The oldest sample number among the real-time and historic values marks the earliest
            // point this scan covers; without historic values it equals the real-time id.
            final int realtimeSampleNumber = scanOutputs.getAlgorithmResults().getRealTimeGlucose().getId();

            int lastSampleNumber = realtimeSampleNumber;

            byte[] enableStreamingPayload = null;

            for (final GlucoseValue historicValue : scanOutputs.getAlgorithmResults().getHistoricGlucose()) {
                lastSampleNumber = Math.min(lastSampleNumber, historicValue.getId());
            }

            // Example: real-time id 500 and oldest historic id 452 give 48 minutes, so the stored
            // last-scan time is now minus 2,880,000 ms.
            final long timeDifference = TimeUnit.MINUTES.toMillis(realtimeSampleNumber - lastSampleNumber);

            final Date lastScanTime = new Date(now.getTime() - timeDifference);

            final T lastScanTimestampUTC = timeOfDayAdapter.fromDate(lastScanTime, timeZoneUTC);

            final T lastScanTimestampLocal = timeOfDayAdapter.fromDate(lastScanTime, currentTimeZone);

            final byte personalizationIndex = scanOutputs.getPersonalizationIndex();

            final int currentElapsedSeconds = timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010);

            // A streaming payload is built only for the most recently used sensor or when
            // enablePredicate allows it. Otherwise it stays null and activateSensor returns
            // without enabling streaming.
            if (isSameAsMru || (enablePredicate.shouldAllowEnablingStreaming(sensorSerialNumber))) {
                enableStreamingPayload = dataProcessing.getEnableStreamingPayload(uniqueIdentifier,
                                                                                  initialPatchInformation,
                                                                                  personalizationIndex,
                                                                                  currentElapsedSeconds);
            }
            
            byte[] measurementState = scanOutputs.getNewMeasurementState();

            // activationComplete may return a replacement state; when it returns null, the scan's
            // own new measurement state is kept.
            final byte[] newMeasurementState = dataProcessing.activationComplete(scanOutputs.getEstimatedSensorStartTimestamp(),
                                                                                 uniqueIdentifier,
                                                                                 scanOutputs.getNewMeasurementState());
            
            if (newMeasurementState != null) {
                measurementState = newMeasurementState;
            }

            // An existing row only gets its measurement state updated. Its start time, last-scan
            // data and streaming fields are left as they were.
            if (sensor != null) {
                sensor.setMeasurementState(measurementState);
                database.updateSensorEntity(sensor);
            }
            else {
                // A new row records the enable-streaming time only when a payload exists, and 0
                // otherwise; createSensorFromEntity then reports streaming as not enabled.
                sensor = addSensorToDatabase(user,
                                             sensorSerialNumber,
                                             uniqueIdentifier,
                                             personalizationIndex,
                                             initialPatchInformation,
                                             ((enableStreamingPayload != null) ? currentElapsedSeconds : 0),
                                             sensorStartTimestampUTC,
                                             sensorStartTimestampLocal,
                                             currentTimeZone,
                                             nowUTC,
                                             lastScanTimestampUTC,
                                             lastScanTimestampLocal,
                                             lastSampleNumber,
                                             measurementState,
                                             warmupPeriodInMinutes,
                                             wearDurationInMinutes,
                                             null,    /* streamingAuthenticationData */
                                             null,    /* bleAddress */
                                             isOperatingInStreamingMode);
            }

            // The raw scan is logged for both new and existing rows, and only then are old records
            // purged relative to now.
            database.logRawScan(sensor,
                                timeOfDayAdapter.toMilliseconds(nowUTC),
                                timeOfDayAdapter.toMilliseconds(nowLocal),
                                currentTimeZone,
                                initialPatchInformation,
                                patchContentsBytes);

            purgeOldRecords(nowUTC);

            // The returned Sensor is rebuilt from the entity just stored or updated, so it
            // reflects what the database now holds.
            final ProcessActivationResults<T> results =
                    new ProcessActivationResults<T>(createSensorFromEntity(sensor, user),
                                                    currentElapsedSeconds,    /* enableStreamingTimestamp */
                                                    initialPatchInformation,    /* enableStreamingPatchInfo */
                                                    enableStreamingPayload);    /* enableStreamingPayload */

            return results;

        } catch (final DataProcessingException dataProcessingException) {
            // Patch events carried by the exception are still delivered before the result is
            // mapped.
            processPatchEvents(sensorSerialNumber, dataProcessingException.getPatchEvents());

            switch (dataProcessingException.getResult()) {
                // This path always builds a streaming payload, whatever enablePredicate says. It
                // uses the personalization index from the exception and the current elapsed
                // seconds, and hands both to activateSensor inside ActivationException.
                case RESTART_SENSOR_STORAGE_STATE: {
                    final int enableStreamingTimestamp = timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010);
 
                    final byte[] enableStreamingPayload = dataProcessing.getEnableStreamingPayload(uniqueIdentifier,
                                                                                                   initialPatchInformation,
                                                                                                   dataProcessingException.getPersonalizationIndex(),
                                                                                                   enableStreamingTimestamp);

                    throw new ActivationException(dataProcessingException.getPersonalizationIndex(),
                                                  enableStreamingPayload,
                                                  enableStreamingTimestamp,
                                                  dataProcessingException.getNewMeasurementState());
                }

                // A bad CRC asks the caller to scan again.
                case RESCAN_SENSOR_BAD_CRC:
                    throw new SensorResponseCorruptException();

                // Both terminated-state results keep the extended error code and data-quality
                // value carried by the result.
                case TERMINATE_SENSOR_ERROR_TERMINATED_STATE:
                case TERMINATE_SENSOR_CORRUPT_PAYLOAD: {
                    final DataProcessingResult result = dataProcessingException.getResult();

                    extendedErrorCodeDebugLog(PROCESS_ACTIVATION_RETURNS_EXTENDED_ERROR_CODE, 
                                              result.getExtendedErrorCode(),
                                              result.getDqValue());

                    throw new SensorTerminatedException(result.getExtendedErrorCode(),
                                                        result.getDqValue());
                }

                // A normally terminated sensor is reported as expired.
                case TERMINATE_SENSOR_NORMAL_TERMINATED_STATE:
                    throw new SensorExpiredException();

                // Bad arguments and unknown results become unchecked RuntimeExceptions carrying
                // the processing exception's text.
                case FATAL_ERROR_BAD_ARGUMENTS:
                    throw new RuntimeException(dataProcessingException.toString());
                    
                case FATAL_VITAMINC_CHECK_FAILED: {
                    throw new SensorNotCompatibleVitaminCException();
                }

                default:
                    throw new RuntimeException(dataProcessingException.toString());
            }
        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }
    
    /**
     * Sorts the given list in place by ascending event id, then reports each event with the serial
     * number to patchEventHandler. An empty list reports nothing, and callers see their list
     * reordered.
     */
    private void processPatchEvents(final String serialNumber, final List<PatchEvent> patchEvents) {

        Collections.sort(patchEvents, new Comparator<PatchEvent>() {
            @Override
            public int compare(final PatchEvent one, final PatchEvent two) {

                if (one.getId() == two.getId()) {
                    return 0;
                }
                else if (one.getId() > two.getId()) {
                    return 1;
                }
                else {
                    return -1;
                }
            }
        });

        for (final PatchEvent patchEvent : patchEvents) {
            patchEventHandler.onPatchEvent(serialNumber,
                                           patchEvent.getId(),
                                           patchEvent.getErrorCode());
        }
    }
    
    /**
     * Processes a scan of a sensor that must already be in the database. It logs the raw bytes,
     * runs processing with the stored states, saves the new states and readings, and then uses
     * sensor age, attenuation wait and data quality to return the Sensor or throw. Readings are
     * stored before the age and quality checks, so a scan that ends in an exception can still add
     * data.
     */
    private Sensor<T> processScan(final String sensorSerialNumber,
                                  final int warmupPeriodInMinutes,
                                  final int wearDurationInMinutes,
                                  final byte[] uniqueIdentifier,
                                  final byte[] initialPatchInformation,
                                  final byte[] patchContentsBytes)
                                          throws SensorNotActiveException,
                                                 SensorTerminatedException,
                                                 SensorResponseCorruptException,
                                                 SensorInWarmupException,
                                                 SensorExpiredException,
                                                 SensorTemperatureTooHighException,
                                                 SensorTemperatureTooLowException,
                                                 SensorTemporaryProblemException,
                                                 SensorInsertionFailureException,
                                                 SensorEarlyAttenuationException,
                                                 SensorNotCompatibleVitaminCException {
        if (!mathRuntimeChecks.verify()) {
            throw new MathFailureException();
        }
        
        final TimeZone currentTimeZone = timeOsFunctions.getCurrentTimeZone();
        final Date now = timeOsFunctions.getCurrentTime();
        final T nowUTC = timeOfDayAdapter.fromDate(now, timeZoneUTC);
        final T nowLocal = timeOfDayAdapter.fromDate(now, currentTimeZone);

        final SensorEntity sensor;


        try {

            // A serial with no row fails with SensorNotActiveException. Otherwise the user row is
            // loaded so the user can later be built from the entity.
            sensor = database.getSensor(sensorSerialNumber);

            if (sensor == null) {
                throw new SensorNotActiveException();
            } else {
                database.populateUser(sensor.getUser());
            }

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }

        // A sensor already flagged by its LSA state is refused with EXTENDED_ERROR_CODE_LSA before
        // the raw bytes are logged.
        if (sensor.getLsaDetected()) {
            extendedErrorCodeDebugLog(PROCESS_SCAN_RETURNS_EXTENDED_ERROR_CODE, 
                                      EXTENDED_ERROR_CODE_LSA,
                                      DQ_VALUE);

            throw new SensorTerminatedException(EXTENDED_ERROR_CODE_LSA,
                                                DQ_VALUE);
        }

        final T sensorStartTimestampUTC =
                timeOfDayAdapter.fromMillisecondsUTC(sensor.getSensorStartTimestampUTC());

        final Date sensorStarTimestampUTC = timeOfDayAdapter.toDate(sensorStartTimestampUTC, timeZoneUTC);

        // The raw scan is logged and old records purged before processing, so scans that
        // processing rejects are still recorded.
        database.logRawScan(sensor,
                            timeOfDayAdapter.toMilliseconds(nowUTC),
                            timeOfDayAdapter.toMilliseconds(nowLocal),
                            currentTimeZone,
                            initialPatchInformation,
                            patchContentsBytes);

        purgeOldRecords(nowUTC);
        
        try {

            // Unlike processActivation, this passes the stored start time and the stored
            // composite, attenuation and measurement states, together with the current UTC offset
            // taken at a Unix-epoch instant.
            final DataProcessingScanOutputs scanOutputs =
                dataProcessing.processScan(alarmConfiguration,
                                           nonActionableConfiguration,
                                           glucoseValueRange,
                                           attenuationConfiguration,
                                           supportVitaminCsensorsOnly,
                                           uniqueIdentifier,
                                           initialPatchInformation,
                                           patchContentsBytes,
                                           timeOfDayAdapter.toElapsedSeconds(sensorStartTimestampUTC, 2010),
                                           timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010),
                                           warmupPeriodInMinutes,
                                           wearDurationInMinutes,
                                           sensor.getIsOperatingInStreamingMode(),
                                           currentTimeZone.getOffset(
                                               TimeUnit.SECONDS.toMillis(timeOfDayAdapter.toElapsedSeconds(nowUTC, unixEpochYear))),
                                           sensor.getCompositeState(),
                                           sensor.getAttenuationState(),
                                           sensor.getMeasurementState());
            
            // The new measurement state is set on the entity at once, before any of the exit paths
            // below.
            sensor.setMeasurementState(scanOutputs.getNewMeasurementState());
            
            processPatchEvents(sensorSerialNumber, scanOutputs.getPatchEvents());
            
            final int sampleNumber = scanOutputs.getAlgorithmResults().getRealTimeGlucose().getId();

            // Compares wall time with sample-number time since the previous scan, using the
            // last-scan values still held on the entity, and stores the result with the scan
            // results.
            final long approximateTimeChange = calculateApproximateTimeChange(timeOfDayAdapter.toMilliseconds(nowUTC),
                                                                             sampleNumber,
                                                                             sensor.getLastScanTimestampUTC(),
                                                                             sensor.getLastScanSampleNumber());

            // The entity's last-scan time, zone and sample number move to this scan before the
            // removal check, so a removed sensor also records this scan.
            sensor.setScanTimeInformation(timeOfDayAdapter.toMilliseconds(nowUTC),
                                          timeOfDayAdapter.toMilliseconds(nowLocal),
                                          currentTimeZone,
                                          sampleNumber);

            // A removed sensor is marked as ended early, flagged for LSA when processing says so,
            // saved without readings, and reported as terminated with the codes from processing.
            if (scanOutputs.getSensorHasBeenRemoved()) {
                sensor.setEndedEarly(true);

                if (scanOutputs.getAlgorithmResults().getLsaDetected()) {
                    sensor.setLsaDetected(true);
                }

                database.addScanResults(new ScanResults(sensor, approximateTimeChange));

                extendedErrorCodeDebugLog(PROCESS_SCAN_RETURNS_EXTENDED_ERROR_CODE, 
                                          scanOutputs.getExtendedErrorCode(),
                                          scanOutputs.getDqValue());

                throw new SensorTerminatedException(scanOutputs.getExtendedErrorCode(),
                                                    scanOutputs.getDqValue());
            }

            // Composite and attenuation states are updated only when the sensor has not been
            // removed.
            sensor.setCompositeState(scanOutputs.getNewCompositeState());
            sensor.setAttenuationState(scanOutputs.getNewAttenuationState());

            final ScanResults scanResults = new ScanResults(sensor, approximateTimeChange);

            final AlgorithmResults algorithmResults = scanOutputs.getAlgorithmResults();

            final GlucoseValue realTimeGlucoseValue = algorithmResults.getRealTimeGlucose();

            // The real-time reading is timestamped with the estimated sensor end time from
            // processing, not with now, and historic timestamps count back from the same point.
            final T sensorEndTimestampUTC =
                    timeOfDayAdapter.fromElapsedSeconds(scanOutputs.getEstimatedSensorEndTimestamp(), 2010);

            final Date sensorEndTimestampUTCDate = timeOfDayAdapter.toDate(sensorEndTimestampUTC, timeZoneUTC);

            final T sensorEndTimestampLocal = timeOfDayAdapter.fromDate(sensorEndTimestampUTCDate, currentTimeZone);

            final Set<DataQuality> dataQuality =
                    DataQuality.fromValue(realTimeGlucoseValue.getDataQuality());

            boolean temperatureHighError = false;
            boolean temperatureLowError = false;
            boolean temporaryProblem = false;

            // DataQuality.fromValue gives a set of flags. Only a set equal to DataQuality.OK
            // stores a reading; anything else stores an error row with the raw code.
            if (dataQuality.equals(DataQuality.OK)) {
                final double realTimeGlucose = realTimeGlucoseValue.getValue();
                final double rateOfChange = algorithmResults.getRateOfChange();
                final TrendArrow trendArrow = algorithmResults.getTrendArrow();
                final Alarm alarm = algorithmResults.getAlarm();
                final boolean isActionable = algorithmResults.getIsActionable();

                scanResults.setRealTimeReading(timeOfDayAdapter.toMilliseconds(sensorEndTimestampUTC),
                                               timeOfDayAdapter.toMilliseconds(sensorEndTimestampLocal),
                                               currentTimeZone,
                                               realTimeGlucose,
                                               rateOfChange,
                                               trendArrow,
                                               alarm,
                                               isActionable);

            }
            else {
                scanResults.setRealTimeError(timeOfDayAdapter.toMilliseconds(sensorEndTimestampUTC),
                                             timeOfDayAdapter.toMilliseconds(sensorEndTimestampLocal),
                                             currentTimeZone,
                                             realTimeGlucoseValue.getDataQuality());

                // A temperature flag selects the matching temperature exception later, and any
                // other non-OK quality counts as a temporary problem.
                temperatureLowError = dataQuality.contains(DataQuality.TEMP_LOW);
                temperatureHighError = dataQuality.contains(DataQuality.TEMP_HIGH);

                temporaryProblem = !temperatureLowError && !temperatureHighError;
            }

            // Example: real-time sample 1000 and historic id 985 place the historic value 15
            // minutes, 900,000 ms, before the sensor end time. Each historic value becomes a
            // reading or an error row according to its own quality, whatever the real-time quality
            // is.
            for (final GlucoseValue historicValue : algorithmResults.getHistoricGlucose()) {
                final Set<DataQuality> historicDataQuality = DataQuality.fromValue(historicValue.getDataQuality());
                int sampleNumberDiff = sampleNumber - historicValue.getId();
                final long timeDifference = TimeUnit.MINUTES.toMillis(sampleNumberDiff);
                final Date timestamp = new Date(sensorEndTimestampUTCDate.getTime() - timeDifference);
                final T historicTimestampUTC = timeOfDayAdapter.fromDate(timestamp, timeZoneUTC);
                final T historicTimestampLocal = timeOfDayAdapter.fromDate(timestamp, currentTimeZone);

                if (historicDataQuality.equals(DataQuality.OK)) {

                    scanResults.addHistoricReading(historicValue.getId(),
                                                   timeOfDayAdapter.toMilliseconds(historicTimestampUTC),
                                                   timeOfDayAdapter.toMilliseconds(historicTimestampLocal),
                                                   currentTimeZone,
                                                   historicValue.getValue());
                }
                else {

                    scanResults.addHistoricError(historicValue.getId(),
                                                 timeOfDayAdapter.toMilliseconds(historicTimestampUTC),
                                                 timeOfDayAdapter.toMilliseconds(historicTimestampLocal),
                                                 currentTimeZone,
                                                 historicValue.getDataQuality());
                }
            }

            // Saved before the age checks, so warmup, expiry and quality exceptions still leave
            // the readings stored.
            database.addScanResults(scanResults);


            // Age uses the Date values directly: now minus the stored start time.
            final long sensorAgeInMilliseconds = now.getTime() -
                                                 sensorStarTimestampUTC.getTime();

            // The order decides which exception wins: warmup, then expiry, then early-attenuation
            // wait, then low temperature, high temperature and temporary problem. Example: with a
            // 60-minute warmup, an age of 3,599,999 ms throws SensorInWarmupException whatever the
            // data quality is.
            if (sensorAgeInMilliseconds < TimeUnit.MINUTES.toMillis(warmupPeriodInMinutes)) {

                throw new SensorInWarmupException(createSensorFromEntity(sensor, createUserFromEntity(sensor.getUser())));
            }

            else if (sensorAgeInMilliseconds > TimeUnit.MINUTES.toMillis(wearDurationInMinutes)) {

                throw new SensorExpiredException();
            }

            else {

                final int esaMinutes = scanOutputs.getAlgorithmResults().getEsaMinutesToWait();

                if (esaMinutes > 0) {
                    // The wait is reported in milliseconds, so 15 minutes becomes 900,000.
                    throw new SensorEarlyAttenuationException(TimeUnit.MINUTES.toMillis(esaMinutes));
                } else if (temperatureLowError) {
                    throw new SensorTemperatureTooLowException();
                } else if (temperatureHighError) {
                    throw new SensorTemperatureTooHighException();
                } else if (temporaryProblem) {

                    // The real-time data-quality code is turned into an extended error code by
                    // priority, and both values go into the exception.
                    final int dataQualityCode = scanOutputs.getAlgorithmResults().getRealTimeGlucose().getDataQuality();
                    
                    final int extendedErrorCode = convertDataQualityCodeToExtendedErrorCode(dataQualityCode);

                    extendedErrorCodeDebugLog(PROCESS_SCAN_RETURNS_EXTENDED_ERROR_CODE, 
                                              extendedErrorCode,
                                              dataQualityCode);

                    throw new SensorTemporaryProblemException(extendedErrorCode,
                                                              dataQualityCode);
                } else {

                    // Only a clean scan past warmup and within the wear duration returns the
                    // Sensor.
                    final User user = createUserFromEntity(sensor.getUser());

                    return createSensorFromEntity(sensor, user);
                }
            }

        } catch (final DataProcessingException dataProcessingException) {
            // On a processing failure, patch events are reported and the exception's measurement
            // state replaces the entity's before the result is mapped.
            processPatchEvents(sensorSerialNumber, dataProcessingException.getPatchEvents());
            
            sensor.setMeasurementState(dataProcessingException.getNewMeasurementState());
            
            switch (dataProcessingException.getResult()) {
                case RESTART_SENSOR_STORAGE_STATE: {

                    // Deletes the stored sensor through deleteSensorAfterInsertionFailed and
                    // reports SensorInsertionFailureException.
                    database.deleteSensorAfterInsertionFailed(sensor);

                    throw new SensorInsertionFailureException();
                }

                case RESCAN_SENSOR_BAD_CRC:
                    throw new SensorResponseCorruptException();

                case TERMINATE_SENSOR_NORMAL_TERMINATED_STATE:
                    throw new SensorExpiredException();

                // Marks the sensor ended early and saves it with zero time change. The reported
                // code is EXTENDED_ERROR_SENSOR_TERMINATED rather than the result's own code.
                case TERMINATE_SENSOR_ERROR_TERMINATED_STATE: {
                    sensor.setEndedEarly(true);

                    database.addScanResults(new ScanResults(sensor, 0));

                    final DataProcessingResult result = dataProcessingException.getResult();
                    
                    extendedErrorCodeDebugLog(PROCESS_SCAN_RETURNS_EXTENDED_ERROR_CODE, 
                                              EXTENDED_ERROR_SENSOR_TERMINATED,
                                              result.getDqValue());

                    throw new SensorTerminatedException(EXTENDED_ERROR_SENSOR_TERMINATED,
                                                        result.getDqValue());
                }

                // A corrupt payload keeps the result's own codes and, unlike the error-terminated
                // case, does not mark the sensor ended early or save it.
                case TERMINATE_SENSOR_CORRUPT_PAYLOAD: {
                    final DataProcessingResult result = dataProcessingException.getResult();

                    extendedErrorCodeDebugLog(PROCESS_SCAN_RETURNS_EXTENDED_ERROR_CODE, 
                                              result.getExtendedErrorCode(),
                                              result.getDqValue());

                    throw new SensorTerminatedException(result.getExtendedErrorCode(),
                                                        result.getDqValue());
                }

                case FATAL_ERROR_BAD_ARGUMENTS:
                    throw new RuntimeException(dataProcessingException.toString());
                    
                case FATAL_VITAMINC_CHECK_FAILED:
                    throw new SensorNotCompatibleVitaminCException();

                default:
                    throw new RuntimeException(dataProcessingException.toString());
            }
        }
    }

    /**
     * Example: with now at 10,000,000 ms and a maximum age of 3,600,000 ms, records before
     * 6,400,000 ms are purged.
     */
    private void purgeOldRecords(final T currentTimestamp) {
        
        final long oldestReadingTimestamp =
                timeOfDayAdapter.toMilliseconds(currentTimestamp) - maximumRecordAgeInMilliseconds;

        database.purgeRecordsBefore(oldestReadingTimestamp);
    }

    /**
     * Reads patch memory region by region as dataProcessing directs, into a buffer of
     * getTotalMemorySize bytes. It returns null as soon as any region read fails, so callers never
     * receive a partly filled buffer.
     */
    private byte[] readFullPatchContents(final Tag tag,
                                         final byte[] nfcUid,
                                         final byte[] patchInformation,
                                         final NfcRfModule rf) {

        final byte[] patchContentsBytes = new byte[dataProcessing.getTotalMemorySize()];

        int minimumRegion = 0;
        MemoryRegion memoryRegion;

        // Each call gets the bytes read so far and a counter that starts at 0 and rises by one per
        // region, so processing can pick the next region from what it has seen. A null region ends
        // the loop.
        while ((memoryRegion =
                dataProcessing.getNextRegionToRead(nfcUid,
                                                   patchInformation,
                                                   patchContentsBytes,
                                                   minimumRegion++)) != null) {
    
            final int startAddress = memoryRegion.getStartAddress();

            final byte[] data = rf.scanPatch(tag, startAddress, memoryRegion.getNumberOfBytes());

            if (data != null) {
                for (int offset = 0; offset < data.length; offset++) {
                    // Each region is copied to its own start address, so regions may arrive in any
                    // order without shifting earlier data.
                    patchContentsBytes[startAddress + offset] = data[offset];
                }
            } else {
                return null;
            }
        }

        return patchContentsBytes;
    }

    /**
     * Runs six fixed-date checks. Each throws IllegalArgumentException with a formatted message on
     * its first mismatch, so a later check runs only when all earlier ones pass.
     */
    private void verifyTimeOfDayAdapter() {
        
        verifyTimeOfDayAdapterDateConversions();
        verifyTimeOfDayAdapterMillisecondConversions();
        verifyTimeOfDayAdapterSameClockTime();
        verifyTimeOfDayAdapterSameMoment();
        verifyTimeOfDayAdapterElapsedSecondsConversions();
        verifyTimeOfDayAdapterElapsedSecondsAbsolute();
    }

    /**
     * Round-trips 18 August 2014 01:02:03 in GMT-08:00 through fromDate and toDate (Calendar
     * months start at 0, so 7 is August). Both the Date and the T must come back equal.
     */
    private void verifyTimeOfDayAdapterDateConversions() {
        
        final TimeZone timeZone = TimeZone.getTimeZone("GMT-0800");
        
        final Calendar calendar = Calendar.getInstance(timeZone);
        
        // The milliseconds are cleared because Calendar.getInstance starts from the current time
        // and set(...) leaves its milliseconds as they were.
        calendar.set(2014, 7, 18, 1, 2, 3);
        calendar.set(Calendar.MILLISECOND, 0);
        
        final Date date = calendar.getTime();
        
        final T timeOfDay = timeOfDayAdapter.fromDate(date, timeZone);
        
        final Date date2 = timeOfDayAdapter.toDate(timeOfDay, timeZone);
        
        final T timeOfDay2 = timeOfDayAdapter.fromDate(date2, timeZone);
        
        if (!date.equals(date2) ||
            !timeOfDay.equals(timeOfDay2)) {
            throw new IllegalArgumentException(String.format(ERROR_BAD_DATE_CONVERSIONS, "timeOfDayAdapter"));
        }
    }

    /**
     * Requires elapsed seconds to drop the fraction: 00:00:30.999 on 1 January 2014 GMT must be
     * exactly 30 seconds after the 2014 epoch year, so rounding up to 31 fails.
     */
    private void verifyTimeOfDayAdapterElapsedSecondsAbsolute() {
        
        final TimeZone timeZone = TimeZone.getTimeZone("GMT");
        final Calendar calendar = Calendar.getInstance(timeZone);
        
        calendar.set(2014, 0, 1, 0, 0, 30);
        calendar.set(Calendar.MILLISECOND, 999);
        
        final T timeOfDay = timeOfDayAdapter.fromDate(calendar.getTime(), timeZone);

        final int epochYear = 2014;

        if (timeOfDayAdapter.toElapsedSeconds(timeOfDay, epochYear) != 30) {
            throw new IllegalArgumentException(String.format(ERROR_BAD_SECONDS_CONVERSIONS, "timeOfDayAdapter"));
        }
    }

    /**
     * Converts a time carrying 4 ms to whole seconds since the 2000 epoch year and back. The
     * seconds must survive a second round trip; the dropped milliseconds are not compared.
     */
    private void verifyTimeOfDayAdapterElapsedSecondsConversions() {
        
        final TimeZone timeZone = TimeZone.getTimeZone("GMT-0800");
        final Calendar calendar = Calendar.getInstance(timeZone);
        
        calendar.set(2014, 7, 18, 1, 2, 3);
        calendar.set(Calendar.MILLISECOND, 4);
        
        int epochYear = 2000;

        final T timeOfDay = timeOfDayAdapter.fromDate(calendar.getTime(), timeZone);
        
        final int elapsedSeconds = timeOfDayAdapter.toElapsedSeconds(timeOfDay, epochYear);
        
        final T timeOfDay2 = timeOfDayAdapter.fromElapsedSeconds(elapsedSeconds, epochYear);
        
        if (elapsedSeconds  != timeOfDayAdapter.toElapsedSeconds(timeOfDay2, epochYear)) {
            throw new IllegalArgumentException(String.format(ERROR_BAD_SECONDS_CONVERSIONS, "timeOfDayAdapter"));
        }
    }

    /**
     * Checks that UTC milliseconds survive fromMillisecondsUTC, and also fromMillisecondsLocal
     * when the local value equals UTC in the UTC zone.
     */
    private void verifyTimeOfDayAdapterMillisecondConversions() {
        
        final Calendar calendar = Calendar.getInstance(timeZoneUTC);
        
        calendar.set(2014, 7, 18, 1, 2, 3);
        calendar.set(Calendar.MILLISECOND, 0);
        
        T timeOfDay = timeOfDayAdapter.fromDate(calendar.getTime(), timeZoneUTC);
        
        long milliseconds = timeOfDayAdapter.toMilliseconds(timeOfDay);
        
        T timeOfDay2 = timeOfDayAdapter.fromMillisecondsUTC(milliseconds);
        
        if (milliseconds != timeOfDayAdapter.toMilliseconds(timeOfDay2)) {
            throw new IllegalArgumentException(String.format(ERROR_BAD_MILLISECONDS_CONVERSIONS, "timeOfDayAdapter"));
        }
        
        timeOfDay2 = timeOfDayAdapter.fromMillisecondsLocal(milliseconds, milliseconds, timeZoneUTC);
        
        if (milliseconds != timeOfDayAdapter.toMilliseconds(timeOfDay2)) {
            throw new IllegalArgumentException(String.format(ERROR_BAD_MILLISECONDS_CONVERSIONS, "timeOfDayAdapter"));
        }
    }

    /**
     * Midnight on 18 August 2014 in GMT-08:00 and in GMT-05:00 are three hours apart, yet
     * toMilliseconds must give equal values, so adapter milliseconds follow the wall-clock time in
     * the T's own zone. The class therefore stores UTC and local milliseconds separately and
     * passes both back to fromMillisecondsLocal.
     */
    private void verifyTimeOfDayAdapterSameClockTime() {
        
        final TimeZone timeZone1 = TimeZone.getTimeZone("GMT-0800");
        
        final Calendar calendar1 = Calendar.getInstance(timeZone1);
        
        // clear() zeroes every field, milliseconds included, before the date is set.
        calendar1.clear();
        calendar1.set(2014, 7, 18, 0, 0, 0);
        
        final T timeOfDay1 = timeOfDayAdapter.fromDate(calendar1.getTime(), timeZone1);
        
        final long milliseconds1 = timeOfDayAdapter.toMilliseconds(timeOfDay1);
        
        TimeZone timeZone2 = TimeZone.getTimeZone("GMT-0500");
        
        final Calendar calendar2 = Calendar.getInstance(timeZone2);
        
        calendar2.clear();
        calendar2.set(2014, 7, 18, 0, 0, 0);
        
        final T timeOfDay2 = timeOfDayAdapter.fromDate(calendar2.getTime(), timeZone2);
        
        final long milliseconds2 = timeOfDayAdapter.toMilliseconds(timeOfDay2);
     
        if (milliseconds1 != milliseconds2) {
            throw new IllegalArgumentException(String.format(ERROR_SAME_CLOCK_TIME_NOT_SAME, "timeOfDayAdapter"));
        }
    }

    /**
     * 00:00 in GMT-08:00 and 03:00 in GMT-05:00 are both 08:00 UTC, the same instant, yet their
     * milliseconds must differ. This is the counterpart of the same-clock-time check.
     */
    private void verifyTimeOfDayAdapterSameMoment() {
        
        final TimeZone timeZone1 = TimeZone.getTimeZone("GMT-0800");
        
        final Calendar calendar1 = Calendar.getInstance(timeZone1);
        
        calendar1.clear();
        calendar1.set(2014, 7, 18, 0, 0, 0);
        
        final T timeOfDay1 = timeOfDayAdapter.fromDate(calendar1.getTime(), timeZone1);
        
        final long milliseconds1 = timeOfDayAdapter.toMilliseconds(timeOfDay1);
        
        TimeZone timeZone2 = TimeZone.getTimeZone("GMT-0500");
        
        final Calendar calendar2 = Calendar.getInstance(timeZone2);
        
        calendar2.clear();
        calendar2.set(2014, 7, 18, 3, 0, 0);
        
        final T timeOfDay2 = timeOfDayAdapter.fromDate(calendar2.getTime(), timeZone2);
        
        final long milliseconds2 = timeOfDayAdapter.toMilliseconds(timeOfDay2);
        
        if (milliseconds1 == milliseconds2) {
            throw new IllegalArgumentException(String.format(ERROR_SAME_INSTANT_SAME, "timeOfDayAdapter"));
        }
    }

    /**
     * Activates or joins a sensor over NFC and must run off the main thread. It reads patch info
     * and memory and lets processActivation record the sensor. It then either enables streaming
     * or, when processActivation throws ActivationException, sends the activation command and
     * creates a fresh sensor record starting now.
     */
    @Override
    public Sensor<T> activateSensor(final Tag tag,
                                    final User user,
                                    final AllowJoiningPreviouslyStartedSensorPredicate allowPredicate,
                                    final AllowEnablingStreamingPreviouslyStartedSensorPredicate enablePredicate,
                                    final ActivationSerialNumberCallback activationSerialNumberCallback,
                                    final String mruSensorSerialNumber) throws SensorRfTransmissionErrorException,
                                                                               SensorExpiredException,
                                                                               SensorAlreadyStartedException,
                                                                               SensorResponseCorruptException,
                                                                               SensorTerminatedException,
                                                                               SensorNotCompatibleException,
                                                                               SensorNotCompatibleVitaminCException {
        // Buffers that enableStreaming fills: 12 bytes of streaming authentication data and a
        // 6-byte BLE address.
        byte[] activationPayloadPlaceholder = new byte[12];
        byte[] bleAddressPlaceholder = new byte[GEN2_BLE_ADDRESS_SIZE];

        // Looper.myLooper() equals the main Looper only on the UI thread, so calls from there are
        // refused with RuntimeException.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new RuntimeException("activateSensor cannot be called from UI thread");
        }
        
        // Patch info is always read through rfGen1, even for Gen2 patches, because the module is
        // chosen from this info.
        byte[] fullPatchInputInfo = rfGen1.getPatchInfo(tag);

        if (fullPatchInputInfo == null) {
            throw new SensorRfTransmissionErrorException();
        }

        int numberOfTries;

        // Reads again while the info is a dummy payload, up to PATCH_INFO_MAX_RETRIES times. A
        // null read at any point is a transmission error.
        for (numberOfTries = 0;
             numberOfTries < PATCH_INFO_MAX_RETRIES && (isDummyBytePayload(fullPatchInputInfo));
             numberOfTries++) {
            fullPatchInputInfo = rfGen1.getPatchInfo(tag);

            if (fullPatchInputInfo == null) {
                throw new SensorRfTransmissionErrorException();
            }
        }

        // The counter reaching the limit counts as a transmission error.
        if (numberOfTries >= PATCH_INFO_MAX_RETRIES) {
            throw new SensorRfTransmissionErrorException();
        }
        
        final DataProcessingSupportedSensorConfig supportedPatchInfo =
                                                          new DataProcessingSupportedSensorConfig(supportedTypeZeroGenerations,
                                                                                                  supportedTypeThreeGenerations,
                                                                                                  supportedTypeSevenGenerations);

        // An unsupported family, generation or region ends activation before the UID is read.
        if (!dataProcessing.isPatchSupported(fullPatchInputInfo, supportedPatchInfo, region)) {
            throw new SensorNotCompatibleException();
        }

        final byte[] uniqueIdentifier = rfGen1.getPatchUid(tag);

        final int productFamily = dataProcessing.getProductFamily(fullPatchInputInfo);

        // A null serial number, from a family of 32 or more or a UID not 8 bytes long, is treated
        // as a transmission error.
        final String sensorSerialNumber = getSensorSerialNumber(productFamily, uniqueIdentifier);

        if (sensorSerialNumber == null) {
            throw new SensorRfTransmissionErrorException();
        }
        
        // Null only for a Gen2 patch when no Gen2 module has been set.
        NfcRfModule rf = getRfModule(fullPatchInputInfo);

        if (rf == null) {
            throw new SensorNotCompatibleException();
        }
            
        // The contents are read with the chosen module and the NFC UID; a failed region read gives
        // null.
        final byte[] fullPatchContents = readFullPatchContents(tag, uniqueIdentifier, fullPatchInputInfo, rf);
        
        if (fullPatchContents == null) {
            throw new SensorRfTransmissionErrorException();
        }

        // Warmup and wear durations come from the patch info; without them activation stops with a
        // transmission error.
        final PatchTimeValues patchTimeValues = dataProcessing.getPatchTimeValues(fullPatchInputInfo);

        if (patchTimeValues == null) {
            throw new SensorRfTransmissionErrorException();
        }

        try {

            final int warmupPeriodInMinutes = patchTimeValues.getWarmupPeriodInMinutes();
            final int wearDurationInMinutes = patchTimeValues.getWearDurationInMinutes();
            final ProcessActivationResults<T> processActivationResults =
                this.processActivation(user,
                                       sensorSerialNumber,
                                       warmupPeriodInMinutes,
                                       wearDurationInMinutes,
                                       uniqueIdentifier,
                                       fullPatchInputInfo,
                                       fullPatchContents,
                                       allowPredicate,
                                       enablePredicate,
                                       mruSensorSerialNumber); 

            final Sensor<T> sensor = processActivationResults.sensor;

            // No payload means streaming is not being enabled, and the sensor from
            // processActivation is returned unchanged.
            if (processActivationResults.enableStreamingPayload == null) {
                return sensor;
            }

            // enableStreaming writes into the two buffers. Afterwards a buffer still equal to a
            // fresh zero-filled array is treated as not supplied and replaced by null.
            if (rf.enableStreaming(tag,
                                   processActivationResults.enableStreamingPayload,
                                   activationPayloadPlaceholder,
                                   bleAddressPlaceholder)) {
                if (Arrays.equals(activationPayloadPlaceholder, new byte[12]) ) {
                    activationPayloadPlaceholder = null;
                }
                if (Arrays.equals(bleAddressPlaceholder, new byte[GEN2_BLE_ADDRESS_SIZE])) {
                    bleAddressPlaceholder = null;
                }
            } else {
                // A failed enableStreaming is a transmission error, and the sensor row written by
                // processActivation stays in place.
                throw new SensorRfTransmissionErrorException();
            }

            try {

                // The row is read again so the patch info, enable-streaming timestamp, auth data
                // and BLE address can be stored together in one update.
                final SensorEntity sensorEntity = database.getSensor(processActivationResults.sensor.getSerialNumber());

                if (sensorEntity != null) {
                    sensorEntity.setInitialPatchInformation(processActivationResults.enableStreamingPatchInfo);

                    sensorEntity.setEnableStreamingTimestamp(processActivationResults.enableStreamingTimestamp);
                    
                    sensorEntity.setStreamingAuthenticationData(activationPayloadPlaceholder);

                    sensorEntity.setBleAddress(bleAddressPlaceholder);
                    
                    database.updateSensorEntity(sensorEntity);

                    // The returned Sensor reflects the stored BLE address and streaming flag; if
                    // the row cannot be found, the earlier sensor is returned instead.
                    return createSensorFromEntity(sensorEntity, user);
                }

            } catch (final RecordCorruptException corrupt) {
                throw new DatabaseCorruptException(corrupt);
            } 

            return sensor;

        } catch (final ActivationException activationException) {
            // Activation path: now is read once and used for the reader info, the start time and
            // the raw-scan log.
            final TimeZone timeZone = timeOsFunctions.getCurrentTimeZone();
            final Date now = timeOsFunctions.getCurrentTime();
            final T nowLocal = timeOfDayAdapter.fromDate(now, timeZone);

            // The command byte and payload both come from dataProcessing, and the payload is built
            // from the UID, the patch info and the personalization index carried by the exception.
            final byte activateCommand = dataProcessing.getActivationCommand(fullPatchInputInfo);

            final byte[] activationPayload =
                    dataProcessing.getActivationPayload(uniqueIdentifier,
                    fullPatchInputInfo,
                    activationException.getPersonalizationIndex());

            final byte readerInfo[];
            if (dataProcessing.getNeedsReaderInfoForActivation()) {
                // Example: 0 seconds since the 2013 epoch year on local time, plus one day, is
                // 86,400 s or 1,440 minutes, written below as bytes 0x00, 0x05, 0xA0. Three bytes
                // hold up to 16,777,215 minutes.
                final long activationTimeElapsedSeconds = timeOfDayAdapter.toElapsedSeconds(nowLocal, 2013);
                final long totalElapsedSeconds = activationTimeElapsedSeconds + TimeUnit.DAYS.toSeconds(1);
                final long elapsedMinutes = TimeUnit.SECONDS.toMinutes(totalElapsedSeconds);
                
                // software id in the first 13 bytes, elapsed minutes big-endian in the last 3
                final byte[] appSoftwareId = ("SAS " + getVersion()).getBytes();
                // Software-id bytes past the thirteenth are dropped, and a shorter id leaves the
                // rest of the first 13 bytes zero.
                readerInfo = new byte[16];
                
                for (int i = 0; i < appSoftwareId.length && i < 13; i++) {
                    readerInfo[i] = appSoftwareId[i];
                }
                
                readerInfo[13] = (byte)((elapsedMinutes >> 16) & 0xFF);
                readerInfo[14] = (byte)((elapsedMinutes >> 8) & 0xFF);
                readerInfo[15] = (byte)((elapsedMinutes) & 0xFF);
            }
            else {
                // Patches that need no reader info get NfcRfModule.NO_READER_INFO.
                readerInfo = NfcRfModule.NO_READER_INFO;
            }

            // Streaming is enabled before the activation command whenever the exception carries a
            // payload, and a failure aborts before anything is activated.
            if (activationException.getEnableStreamingPayload() != null &&
                !rf.enableStreaming(tag,
                                    activationException.getEnableStreamingPayload(),
                                    activationPayloadPlaceholder,
                                    bleAddressPlaceholder)) {
                throw new SensorRfTransmissionErrorException();
            }

            // Zero-filled buffers become null here as well, in separate variables, for the new
            // sensor record.
            final byte[] activationPayloadPlaceholderForException =
                    Arrays.equals(activationPayloadPlaceholder, new byte[12]) ? null : activationPayloadPlaceholder;
            final byte[] bleAddressPlaceholderForException =
                    Arrays.equals(bleAddressPlaceholder, new byte[GEN2_BLE_ADDRESS_SIZE]) ? null : bleAddressPlaceholder;
            
            // The callback receives the serial number before the activation command is sent.
            activationSerialNumberCallback.activateWorkflowBeginningFor(sensorSerialNumber);

            if (!rf.activatePatch(tag,
                                  activateCommand,
                                  activationPayload,
                                  readerInfo)) {
                throw new SensorRfTransmissionErrorException();
            }

            try {

                // Any existing row for this serial is deleted through
                // deleteSensorAfterInsertionFailed before the new record is created, so the new
                // record replaces it.
                final SensorEntity sensor = database.getSensor(sensorSerialNumber);

                if (sensor != null) {
                    database.deleteSensorAfterInsertionFailed(sensor);
                }

            } catch (final RecordCorruptException corrupt) {
                throw new DatabaseCorruptException(corrupt);
            }
            
            final T nowUTC = timeOfDayAdapter.fromDate(now, timeZoneUTC);

            // The start time written for the sensor is now, in seconds since the 2010 epoch year,
            // rather than a start estimated from sensor data.
            final int protectedStartTimestamp =
                timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010);
            
            final byte activationState[] = activationException.getNewMeasurementState();

            byte[] newMeasurementState = dataProcessing.activationComplete(protectedStartTimestamp,
                                                                           uniqueIdentifier,
                                                                           activationException.getNewMeasurementState());
            
            final SensorEntity sensorEntity;

            // When activationComplete returns null, the measurement state from the exception is
            // stored instead; otherwise the two calls take the same arguments.
            if (newMeasurementState != null) {
                // Start time, last-scan time and current time are all the same instant, and the
                // last sample number is 0, so the next scan measures its time change from this
                // activation.
                sensorEntity = addSensorToDatabase(user,
                                           sensorSerialNumber,
                                           uniqueIdentifier,
                                           activationException.getPersonalizationIndex(),
                                           fullPatchInputInfo,
                                           ((activationException.getEnableStreamingPayload() != null) ? activationException.getEnableStreamingTimestamp() : 0),
                                           nowUTC,
                                           nowLocal,
                                           timeZone,
                                           nowUTC,
                                           nowUTC,
                                           nowLocal,
                                           0,
                                           newMeasurementState,
                                           patchTimeValues.getWarmupPeriodInMinutes(),
                                           patchTimeValues.getWearDurationInMinutes(),
                                           activationPayloadPlaceholderForException,
                                           bleAddressPlaceholderForException,
                                           isOperatingInStreamingMode);
            }
            else {
                sensorEntity = addSensorToDatabase(user,
                           sensorSerialNumber,
                           uniqueIdentifier,
                           activationException.getPersonalizationIndex(),
                           fullPatchInputInfo,
                           ((activationException.getEnableStreamingPayload() != null) ? activationException.getEnableStreamingTimestamp() : 0),
                           nowUTC,
                           nowLocal,
                           timeZone,
                           nowUTC,
                           nowUTC,
                           nowLocal,
                           0,
                           activationState,
                           patchTimeValues.getWarmupPeriodInMinutes(),
                           patchTimeValues.getWearDurationInMinutes(),
                           activationPayloadPlaceholderForException,
                           bleAddressPlaceholderForException,
                           isOperatingInStreamingMode);
            }

            // The contents read before activation are logged as this sensor's raw scan.
            database.logRawScan(sensorEntity,
                                timeOfDayAdapter.toMilliseconds(nowUTC),
                                timeOfDayAdapter.toMilliseconds(nowLocal),
                                timeZone,
                                fullPatchInputInfo,
                                fullPatchContents);

            return createSensorFromEntity(sensorEntity, user);
        }
    }

    /**
     * Stops the RF module chosen by the last getRfModule call. Before any activation or scan there
     * is none, and the call does nothing.
     */
    @Override
    public void cancel() {
        if (currentRf != null) {
            currentRf.cancel();
        }
    }

    /**
     * Delegates to clearAllRecords; streamingContext and the chosen RF module are left as they
     * are.
     */
    @Override
    public void clearDatabase() {
        database.clearAllRecords();
    }

    /**
     * Ends the given context, then resets streamingContext to 0 even when a different context was
     * passed.
     */
    @Override
    public void closeSecureStreamingSession(final int context) {
        gen2SecurityInterface.endSession(context);
        streamingContext = 0;
    }

    /**
     * Confirms the context opened by getStreamingUnlockPayload(sensor, response) using the
     * sensor's NFC response. A zero result returns that context for processStreamingData; any
     * other result closes it and returns 0.
     */
    @Override
    public int createSecureStreamingSession(final Sensor<T> sensor, final byte[] nfcResponse) {

        if (gen2SecurityInterface.createSecureSession(streamingContext,
                                                      1,
                                                      nfcResponse) == 0) {
            return streamingContext;
        } else {
            closeSecureStreamingSession(streamingContext);
            return 0;
        }
    }

    /**
     * Returns the existing user of that name or creates one, so repeated calls with the same name
     * reuse one row.
     */
    @Override
    public User createUser(final String name) {

        try {

            UserEntity user = database.getUser(name);

            if (user == null) {
                user = database.createUser(name);
            }

            return createUserFromEntity(user);

        } catch (final RecordCorruptException corrupt) {

            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Delegates the block and key to dataProcessing unchanged; this class keeps no state for it.
     */
    @Override
    public byte[] decryptForNorthstar(final byte[] encryptedDataBlock, final byte[] key) {
        return dataProcessing.getDecryptedNorthStarPayload(encryptedDataBlock, key);
    }

    @Override
    public byte[] encryptForNorthstar(final byte[] dataBlock, final byte[] key) {
        return dataProcessing.getEncryptedNorthStarPayload(dataBlock, key);
    }

    /**
     * For UTC queries the adapter checks that both bounds are UTC, and in every case that they
     * share a zone. The bounds go to the database as adapter milliseconds, and the timestamp type
     * is passed on as the database's own type.
     */
    @Override
    public List<CurrentGlucose<T>> getCurrentGlucoseReadings(final User user,
                                                             final T startTimestamp,
                                                             final T endTimestamp,
                                                             final TimestampType timestampType) {
        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(startTimestamp, String.format(ERROR_EXPECTED_UTC, "start"));
            timeOfDayAdapter.verifyIsUTC(endTimestamp, String.format(ERROR_EXPECTED_UTC, "end"));
        }

        timeOfDayAdapter.verifySameTimeZone(startTimestamp, endTimestamp, String.format(ERROR_DIFFERENT_TIMEZONES, "start", "end"));

        try {

            return createCurrentGlucoseList(database.getCurrentReadings(database.getUser(user.getName()),
                                                                        timeOfDayAdapter.toMilliseconds(startTimestamp),
                                                                        timeOfDayAdapter.toMilliseconds(endTimestamp),
                                                                        timestampType.getDatabaseTimestampType()));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Returns null when the user has no selected sensor.
     */
    @Override
    public Sensor<T> getCurrentlySelectedSensor(final User user) {

        try {

            final UserEntity userEntity = database.getUser(user.getName());

            final SensorEntity sensorEntity = database.getSelectedSensor(userEntity);
            
            if (sensorEntity != null) {

                return createSensorFromEntity(sensorEntity, user);
            }
            else {

                return null;
            }

        } catch (final RecordCorruptException corrupt) {

            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * The database predicate filters rows in the query, while the labeling predicate only sets
     * each reading's isSelected flag. The result comes back sorted by createHistoricGlucoseList.
     */
    @Override
    public List<HistoricGlucose<T>> getHistoricGlucoseReadings(final User user,
                                                               final T startTimestamp,
                                                               final T endTimestamp,
                                                               final TimestampType timestampType,
                                                               final ResultFilter resultFilter) {

        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(startTimestamp, String.format(ERROR_EXPECTED_UTC, "start"));
            timeOfDayAdapter.verifyIsUTC(endTimestamp, String.format(ERROR_EXPECTED_UTC, "end"));
        }

        timeOfDayAdapter.verifySameTimeZone(startTimestamp,
                                            endTimestamp,
                                            String.format(ERROR_DIFFERENT_TIMEZONES, "start", "end"));

        try {

            return createHistoricGlucoseList(database.getHistoricReadings(database.getUser(user.getName()),
                                                                          timeOfDayAdapter.toMilliseconds(startTimestamp),
                                                                          timeOfDayAdapter.toMilliseconds(endTimestamp),
                                                                          timestampType.getDatabaseTimestampType(),
                                                                          resultFilter.getHistoricDatabasePredicate(database)),
                                             resultFilter.getHistoricSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Count-based form: there are no timestamps, so no zone checks are made, and the count goes to
     * the database unchanged.
     */
    @Override
    public List<HistoricGlucose<T>> getHistoricGlucoseReadingsAfter(final User user,
                                                                    final int count,
                                                                    final ResultFilter resultFilter) {
        try {

            return createHistoricGlucoseList(database.getHistoricReadingsAfter(database.getUser(user.getName()),
                                                                               count,
                                                                               resultFilter.getHistoricDatabasePredicate(database)),
                                             resultFilter.getHistoricSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Only the UTC check applies to a single bound, since there is no second timestamp whose zone
     * could be compared.
     */
    @Override
    public List<HistoricGlucose<T>> getHistoricGlucoseReadingsAfter(final User user,
                                                                    final T startTimestamp,
                                                                    final TimestampType timestampType,
                                                                    final int maximumNumberOfResults,
                                                                    final ResultFilter resultFilter) {
        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(startTimestamp, "start is not in UTC");
        }

        try {

            return createHistoricGlucoseList(database.getHistoricReadingsAfter(database.getUser(user.getName()),
                                                                               timeOfDayAdapter.toMilliseconds(startTimestamp),
                                                                               timestampType.getDatabaseTimestampType(),
                                                                               maximumNumberOfResults,
                                                                               resultFilter.getHistoricDatabasePredicate(database)),
                                             resultFilter.getHistoricSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Mirror of the start-bound form, with an end bound and a cap on the number of results.
     */
    @Override
    public List<HistoricGlucose<T>> getHistoricGlucoseReadingsBefore(final User user,
                                                                     final T endTimestamp,
                                                                     final TimestampType timestampType,
                                                                     final int maximumNumberOfResults,
                                                                     final ResultFilter resultFilter) {

        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(endTimestamp, "end is not in UTC");
        }

        try {

            return createHistoricGlucoseList(database.getHistoricReadingsBefore(database.getUser(user.getName()),
                                                                                timeOfDayAdapter.toMilliseconds(endTimestamp),
                                                                                timestampType.getDatabaseTimestampType(),
                                                                                maximumNumberOfResults,
                                                                                resultFilter.getHistoricDatabasePredicate(database)),
                                             resultFilter.getHistoricSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Real-time results keep the database order, since createRealTimeGlucoseList does not sort.
     */
    @Override
    public List<RealTimeGlucose<T>> getRealTimeGlucoseReadings(final User user,
                                                               final T startTimestamp,
                                                               final T endTimestamp,
                                                               final TimestampType timestampType,
                                                               final ResultFilter resultFilter) {

        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(startTimestamp, String.format(ERROR_EXPECTED_UTC, "start"));
            timeOfDayAdapter.verifyIsUTC(endTimestamp, String.format(ERROR_EXPECTED_UTC, "end"));
        }

        timeOfDayAdapter.verifySameTimeZone(startTimestamp,
                                            endTimestamp,
                                            String.format(ERROR_DIFFERENT_TIMEZONES, "start", "end"));

        try {

            return createRealTimeGlucoseList(database.getRealTimeReadings(database.getUser(user.getName()),
                                                                          timeOfDayAdapter.toMilliseconds(startTimestamp),
                                                                          timeOfDayAdapter.toMilliseconds(endTimestamp),
                                                                          timestampType.getDatabaseTimestampType(),
                                                                          resultFilter.getRealTimeDatabasePredicate(database)),
                                             resultFilter.getRealTimeSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Count-based real-time form with no timestamp checks.
     */
    @Override
    public List<RealTimeGlucose<T>> getRealTimeGlucoseReadingsAfter(final User user,
                                                                    final int count,
                                                                    final ResultFilter resultFilter) {
        try {

            return createRealTimeGlucoseList(database.getRealTimeReadingsAfter(database.getUser(user.getName()),
                                                                               count,
                                                                               resultFilter.getRealTimeDatabasePredicate(database)),
                                             resultFilter.getRealTimeSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Single start bound, so only the UTC check applies.
     */
    @Override
    public List<RealTimeGlucose<T>> getRealTimeGlucoseReadingsAfter(final User user,
                                                                    final T startTimestamp,
                                                                    final TimestampType timestampType,
                                                                    final int maximumNumberOfResults,
                                                                    final ResultFilter resultFilter) {
        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(startTimestamp, "start is not in UTC");
        }

        try {

            return createRealTimeGlucoseList(database.getRealTimeReadingsAfter(database.getUser(user.getName()),
                                                                               timeOfDayAdapter.toMilliseconds(startTimestamp),
                                                                               timestampType.getDatabaseTimestampType(),
                                                                               maximumNumberOfResults,
                                                                               resultFilter.getRealTimeDatabasePredicate(database)),
                                             resultFilter.getRealTimeSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Single end bound, so only the UTC check applies.
     */
    @Override
    public List<RealTimeGlucose<T>> getRealTimeGlucoseReadingsBefore(final User user,
                                                                     final T endTimestamp,
                                                                     final TimestampType timestampType,
                                                                     final int maximumNumberOfResults,
                                                                     final ResultFilter resultFilter) {

        if (timestampType == TimestampType.UTC) {
            
            timeOfDayAdapter.verifyIsUTC(endTimestamp, "end is not in UTC");
        }

        try {

            return createRealTimeGlucoseList(database.getRealTimeReadingsBefore(database.getUser(user.getName()),
                                                                                timeOfDayAdapter.toMilliseconds(endTimestamp),
                                                                                timestampType.getDatabaseTimestampType(),
                                                                                maximumNumberOfResults,
                                                                                resultFilter.getRealTimeDatabasePredicate(database)),
                                             resultFilter.getRealTimeSelectionLabelingPredicate(database));

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Returns null when the sensor has no current reading. isSelected is looked up for the sensor
     * at the reading's UTC time, rather than fixed to true as in createCurrentGlucoseList.
     */
    @Override
    public CurrentGlucose<T> getLatestCurrentGlucoseReading(final Sensor<T> sensor) {
        try {

            final SensorEntity sensorEntity = database.getSensor(sensor.getSerialNumber());

            final CurrentReadingEntity currentReadingEntity = database.getLatestCurrentReading(sensorEntity);

            if (currentReadingEntity != null) {
                return createCurrentGlucoseFromEntity(currentReadingEntity,
                                                      sensor,
                                                      SelectedSensorLookup.wasSensorSelected(database,
                                                                                             currentReadingEntity.getSensor(),
                                                                                             currentReadingEntity.getTimestampUTC()));
            }
            else {
                return null;
            }

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Same lookup as the current reading, for the latest real-time reading.
     */
    @Override
    public RealTimeGlucose<T> getLatestRealTimeGlucoseReading(final Sensor<T> sensor) {
        try {

            final SensorEntity sensorEntity = database.getSensor(sensor.getSerialNumber());

            final RealTimeReadingEntity realTimeReadingEntity = database.getLatestRealTimeReading(sensorEntity);

            if (realTimeReadingEntity != null) {
                return createRealTimeGlucoseFromEntity(realTimeReadingEntity,
                                                       sensor,
                                                       SelectedSensorLookup.wasSensorSelected(database,
                                                                                              realTimeReadingEntity.getSensor(),
                                                                                              realTimeReadingEntity.getTimestampUTC()));
            }
            else {
                return null;
            }

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Returns null when the sensor never had streaming enabled, which is marked by an
     * enable-streaming timestamp of 0. Otherwise it increments the stored unlock count first, then
     * builds the payload from the activation data and the entity's count.
     */
    @Override
    public byte[] getStreamingUnlockPayload(final Sensor<T> sensor)
                                                     throws SensorNotActiveException,
                                                            DatabaseCorruptException {

        try {

            final SensorEntity sensorEntity = database.getSensor(sensor.getSerialNumber());

            if (sensorEntity == null) {
                throw new SensorNotActiveException();
            }

            final int enableStreamingTimestamp = sensorEntity.getEnableStreamingTimestamp();

            if (enableStreamingTimestamp == 0) {
                return null;
            }
            else {
                
                database.incrementStreamingUnlockCount(sensorEntity);

                return dataProcessing.getStreamingUnlockPayload(sensorEntity.getUniqueIdentifier(),
                                                                sensorEntity.getInitialPatchInformation(),
                                                                (byte)sensorEntity.getPersonalizationIndex(),
                                                                enableStreamingTimestamp,
                                                                sensorEntity.getStreamingUnlockCount());
            }

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Opens a Gen2 streaming security context from the stored authentication data and a fresh
     * sensor response. It stores the context in streamingContext and returns the 19-byte session
     * response, which callers then confirm with createSecureStreamingSession.
     */
    @Override
    public byte[] getStreamingUnlockPayload(final Sensor<T> sensor, final byte[] sensorResponse)
                                  throws DatabaseCorruptException, SensorNotActiveException, SensorNotCompatibleException {

        int nonce;

        // Any session still open is closed first, so only one context is tracked at a time.
        if (streamingContext > 0) {
            closeSecureStreamingSession(streamingContext);
        }

        SensorEntity sensorEntity;
        try {
            sensorEntity = database.getSensor(sensor.getSerialNumber());
        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }

        if (sensorEntity == null) {
            throw new SensorNotActiveException();
        }

        final byte[] uid = sensorEntity.getUniqueIdentifier();
        final byte[] authData = sensorEntity.getStreamingAuthenticationData();

        // A sensor stored without auth data or without a UID cannot open a secure streaming
        // session.
        if ((authData == null) || (uid == null)) {
            throw new SensorNotCompatibleException();
        }

        // Example: 12 bytes with byte 10 = 0x34 and byte 11 = 0x12 give nonce 0x1234 = 4660.
        // Lengths of 10, 11 or more than 12 give -1, and fewer than 10 throw.
        if (authData.length == GEN2_ENABLE_STREAMING_RESPONSE_SIZE) {
            nonce = ((authData[GEN2_BLE_AUTH_DATA_SIZE + 1] & 0xff) << 8) | (authData[GEN2_BLE_AUTH_DATA_SIZE] & 0xff);
        } else if (authData.length >= GEN2_BLE_AUTH_DATA_SIZE) {
            nonce = -1;    
        } else {
            throw new RuntimeException("unexpected auth data size");
        }

        // The cipher text is the first 10 auth bytes followed by the whole sensor response.
        final byte[] cipherText = new byte[GEN2_BLE_AUTH_DATA_SIZE + sensorResponse.length];

        System.arraycopy(authData, 0, cipherText, 0, GEN2_BLE_AUTH_DATA_SIZE);
        System.arraycopy(sensorResponse, 0, cipherText, GEN2_BLE_AUTH_DATA_SIZE, sensorResponse.length);

        final byte[] securityCommandResponse = new byte[GEN2_ENABLE_STREAMING_RESPONSE_SIZE + 7];

        // A context of 0 or below means the session was not opened and maps to
        // SensorNotCompatibleException; streamingContext keeps that value.
        streamingContext = gen2SecurityInterface.getNfcAuthenticatedCommandBLE(GEN_SECURITY_CMD_GET_SESSION_INFO, uid, nonce, cipherText, securityCommandResponse);

        if (streamingContext <= 0) {
            throw new SensorNotCompatibleException();
        }

        return securityCommandResponse;
    }

    @Override
    public int getSelectionCount(final Sensor<T> sensor) {

        try {

            final SensorEntity sensorEntity = database.getSensor(sensor.getSerialNumber());

            return database.getSelectionCount(sensorEntity);

        } catch (final RecordCorruptException corrupt) {

            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Gathers the start time, the last real-time reading time and the current time as seconds
     * since the 2010 epoch year. dataProcessing computes a status code from these, the serial and
     * the ended-early flag, and the code is encoded as 10 characters.
     */
    @Override
    public String getSensorStatusCode(final Sensor<T> sensor) {
        
        final int createTime = timeOfDayAdapter.toElapsedSeconds(sensor.getSensorStartTimestampUTC(), 2010);

        final RealTimeGlucose<T> currentGlucose = getLatestRealTimeGlucoseReading(sensor);

        final int lastScanTime;

        // With no real-time reading at all, the last scan time is passed as 0.
        if (currentGlucose != null) {
            lastScanTime = timeOfDayAdapter.toElapsedSeconds(currentGlucose.getTimestampUTC(), 2010);
        }
        else {
            lastScanTime = 0;
        }

        final T nowUTC = timeOfDayAdapter.fromDate(timeOsFunctions.getCurrentTime(), timeZoneUTC);

        final int now = timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010);

        final long statusCode = dataProcessing.getStatusCode(sensor.getSerialNumber(),
                                                             createTime,
                                                             lastScanTime,
                                                             now,
                                                             sensor.getEndedEarly());

        return encodeStatusCode(statusCode);
    }

    /**
     * Converts every sensor of the user in database order and attaches the given User to each.
     */
    @Override
    public List<Sensor<T>> getSensors(final User user) {

        try {

            final List<SensorEntity> sensorEntities = database.getSensors(database.getUser(user.getName()));

            final List<Sensor<T>> sensors = new ArrayList<Sensor<T>>();

            for (final SensorEntity sensorEntity : sensorEntities) {

                sensors.add(createSensorFromEntity(sensorEntity, user));
            }

            return sensors;

        } catch (final RecordCorruptException corrupt) {

            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Converts every stored user in database order.
     */
    @Override
    public List<User> getUsers() {

        try {

            final List<UserEntity> users = database.getUsers();

            final List<User> allUsers = new ArrayList<User>();

            for (final UserEntity user : users) {

                allUsers.add(createUserFromEntity(user));
            }

            return allUsers;

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    @Override
    public String getVersion() {
        return VersionInfo.getVersionString();
    }

    /**
     * Writes a streaming reading from values given by the caller instead of decoding a packet,
     * after the same existence check and raw-packet logging as real streaming.
     */
    @Override
    public CurrentGlucose<T> mockStreamingData(final Sensor<T> sensor,
                                               final double currentGlucose,
                                               final double rateOfChange,
                                               final TrendArrow trendArrow,
                                               final Alarm alarm,
                                               final boolean isActionable,
                                               final double historicGlucose,
                                               final int mockedExceptionCode,
                                               final int extendedErrorCode,
                                               final int dataQuality)
            throws SensorNotActiveException,
            SensorTerminatedException,
            SensorResponseCorruptException,
            SensorInWarmupException,
            SensorExpiredException,
            SensorTemperatureTooHighException,
            SensorTemperatureTooLowException,
            SensorTemporaryProblemException,
            SensorEarlyAttenuationException {
        final TimeZone currentTimeZone = timeOsFunctions.getCurrentTimeZone();
        final Date now = timeOsFunctions.getCurrentTime();
        final T nowUTC = timeOfDayAdapter.fromDate(now, timeZoneUTC);
        final T nowLocal = timeOfDayAdapter.fromDate(now, currentTimeZone);

        final long nowMilliseconds = timeOfDayAdapter.toMilliseconds(nowUTC);
        
        final SensorEntity sensorEntity;
        
        try {
            
            sensorEntity = database.getSensor(sensor.getSerialNumber());

            if (sensorEntity == null) {
                throw new SensorNotActiveException();
            }
            
            final RawStreamingEntity rawStreamingEntity = database.getLatestRawStreamingPacket(sensorEntity);

            // Calls made within 59,000 ms of the last raw packet return null and write nothing.
            if (rawStreamingEntity != null &&
                (nowMilliseconds - rawStreamingEntity.getTimestampUTC()) < 59000L) {
                
                return null;
            }

            // A zero-filled 46-byte packet is logged as the raw packet, which also starts a new
            // 59-second window.
            database.logRawStreaming(sensorEntity,
                                     timeOfDayAdapter.toMilliseconds(nowUTC),
                                     timeOfDayAdapter.toMilliseconds(nowLocal),
                                     currentTimeZone,
                                     new byte[46]);

            // Negative codes throw nothing. Codes 0 to 7 pick a fixed exception, and 1000 to 1999
            // give an early-attenuation wait of the code minus 1000 minutes (1015 gives 900,000
            // ms); any other code throws RuntimeException. All of these happen after the raw
            // packet is logged.
            if (mockedExceptionCode >= 0) {
                switch (mockedExceptionCode) {
                    case 0:
                        throw new SensorNotActiveException();
                    case 1:
                        throw new SensorTerminatedException(extendedErrorCode,
                                                            dataQuality);
                    case 2:
                        throw new SensorResponseCorruptException();
                    case 3:
                        // The warmup exception's sensor is built with a new User named mock_user,
                        // not with the sensor's owner.
                        throw new SensorInWarmupException(createSensorFromEntity(sensorEntity, new User("mock_user")));
                    case 4:
                        throw new SensorExpiredException();
                    case 5:
                        throw new SensorTemperatureTooHighException();
                    case 6:
                        throw new SensorTemperatureTooLowException();
                    case 7:
                        throw new SensorTemporaryProblemException(extendedErrorCode,
                                                                  dataQuality);
                    default:
                        if (mockedExceptionCode >= 1000 && mockedExceptionCode < 2000) {
                            throw new SensorEarlyAttenuationException((mockedExceptionCode - 1000) * 60000L);
                        } else {
                            throw new RuntimeException("Invalid mockedExecption code");
                        }
                }
            }

            // Values above 500 are stored as 501. Negative glucose, or a rate of change outside -2
            // to 2, throws RuntimeException after the raw packet has been logged.
            double glucoseValue = currentGlucose;
            
            if (glucoseValue > 500.0) {
                glucoseValue = 501.0;
            }

            if (glucoseValue < 0 || rateOfChange < -2 || rateOfChange > 2) {
                throw new RuntimeException("Invalid current glucose value or rate of change");
            }
            
            final CurrentReadingEntity currentReadingEntity =
                    database.addStreamingReading(sensorEntity,
                                                 timeOfDayAdapter.toMilliseconds(nowUTC),
                                                 timeOfDayAdapter.toMilliseconds(nowLocal),
                                                 currentTimeZone,
                                                 glucoseValue,
                                                 rateOfChange,
                                                 trendArrow,
                                                 alarm,
                                                 isActionable);
            
            // A historic reading is added only for sensors in streaming mode with a non-negative
            // historic value, and values above 500 are rejected rather than capped.
            if (sensor.getIsOperatingInStreamingMode() && historicGlucose >= 0.0) {
                
                if (historicGlucose > 500.0) {
                    throw new RuntimeException("Invalid historic glucose value");
                }
                
                // minutes since sensor start, rounded down to a multiple of 15
                long timeDifference = (nowMilliseconds - sensorEntity.getSensorStartTimestampUTC()) / 1000;
                // Example: 3,655 s since start gives (3,655 + 5) / 60 = 61 minutes, trimmed to 60.
                // Anything under 15 minutes gives 0 and adds no historic reading.
                long sampleNumber = (timeDifference + 5) / 60;
                sampleNumber -= sampleNumber % 15;
                
                if (sampleNumber > 0) {
                    // The timestamp is the sensor start plus the trimmed minutes, taken from the
                    // Sensor's start Date rather than from the entity.
                    final Date historicReadingDate = new Date(sensor.getSensorStartTime().getTime() + (sampleNumber * 60000L));
                    final T historicReadingTimestampUTC = timeOfDayAdapter.fromDate(historicReadingDate, timeZoneUTC);
                    final T historicReadingTimestampLocal = timeOfDayAdapter.fromDate(historicReadingDate, currentTimeZone);
                    
                    try {
                        database.addHistoricReadingFromStreaming(sensorEntity,
                                                                 (int)sampleNumber,
                                                                 timeOfDayAdapter.toMilliseconds(historicReadingTimestampUTC),
                                                                 timeOfDayAdapter.toMilliseconds(historicReadingTimestampLocal),
                                                                 currentTimeZone,
                                                                 historicGlucose,
                                                                 0L);
                    } catch (final RecordCorruptException corrupt) {
                        throw new DatabaseCorruptException(corrupt);
                    }
                }
            }
            
            try {
                // isSelected comes from the selection history at the reading's UTC time.
                return createCurrentGlucoseFromEntity(currentReadingEntity,
                                                      sensor,
                                                      SelectedSensorLookup.wasSensorSelected(database,
                                                                                             currentReadingEntity.getSensor(),
                                                                                             currentReadingEntity.getTimestampUTC()));
            } catch (final RecordCorruptException corrupt) {
                throw new DatabaseCorruptException(corrupt);
            }

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }

    /**
     * Decrypts a packet with the given security context. A null result is reported as
     * SensorResponseCorruptException; otherwise the plain bytes go through the unencrypted
     * overload.
     */
    @Override
    public CurrentGlucose<T> processStreamingData(final int context,
                                                  final Sensor<T> sensor,
                                                  final byte[] encryptedStreamingData)
            throws SensorNotActiveException,
            SensorTerminatedException,
            SensorResponseCorruptException,
            SensorInWarmupException,
            SensorExpiredException,
            SensorTemperatureTooHighException,
            SensorTemperatureTooLowException,
            SensorTemporaryProblemException,
            SensorEarlyAttenuationException {

        final byte[] streamingData = gen2SecurityInterface.decryptStreamingData(context, encryptedStreamingData);

        if (streamingData == null) {
            throw new SensorResponseCorruptException();
        }

        return processStreamingData(sensor, streamingData);
    }

    /**
     * Processes one plain streaming packet for a stored sensor. It logs the packet, runs
     * processStream with the stored states and saves the new measurement state at once. It then
     * applies the removal, age, attenuation-wait and data-quality checks, in that order, before
     * storing the current reading.
     */
    @Override
    public CurrentGlucose<T> processStreamingData(final Sensor<T> sensor,
                                                  final byte[] streamingData)
            throws SensorNotActiveException,
            SensorTerminatedException,
            SensorResponseCorruptException,
            SensorInWarmupException,
            SensorExpiredException,
            SensorTemperatureTooHighException,
            SensorTemperatureTooLowException,
            SensorTemporaryProblemException,
            SensorEarlyAttenuationException {

        final SensorEntity sensorEntity;

        try {

            sensorEntity = database.getSensor(sensor.getSerialNumber());

            if (sensorEntity == null) {
                throw new SensorNotActiveException();
            }

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }

        // A row without a measurement state is treated as not active.
        if (sensorEntity.getMeasurementState() == null) {
            throw new SensorNotActiveException();
        }

        // LSA-flagged sensors are refused with EXTENDED_ERROR_CODE_LSA before the packet is
        // logged.
        if (sensorEntity.getLsaDetected()) {
            extendedErrorCodeDebugLog(PROCESS_STREAMING_DATA_RETURNS_EXTENDED_ERROR_CODE,
                                      EXTENDED_ERROR_CODE_LSA,
                                      DQ_VALUE);

            throw new SensorTerminatedException(EXTENDED_ERROR_CODE_LSA,
                                                DQ_VALUE);
        }

        final TimeZone currentTimeZone = timeOsFunctions.getCurrentTimeZone();
        final Date now = timeOsFunctions.getCurrentTime();
        final T nowUTC = timeOfDayAdapter.fromDate(now, timeZoneUTC);
        final T nowLocal = timeOfDayAdapter.fromDate(now, currentTimeZone);

        final T sensorStartTimestampUTC =
                timeOfDayAdapter.fromMillisecondsUTC(sensorEntity.getSensorStartTimestampUTC());

        final Date sensorStarTimestampUTC = timeOfDayAdapter.toDate(sensorStartTimestampUTC, timeZoneUTC);

        final int warmupPeriodInMinutes = sensorEntity.getWarmupPeriodInMinutes();
        final int wearDurationInMinutes = sensorEntity.getWearDurationInMinutes();

        // The raw packet is logged and old records purged before processing, so failing packets
        // are recorded too.
        database.logRawStreaming(sensorEntity,
                                 timeOfDayAdapter.toMilliseconds(nowUTC),
                                 timeOfDayAdapter.toMilliseconds(nowLocal),
                                 currentTimeZone,
                                 streamingData);

        purgeOldRecords(nowUTC);

        try {

            // The personalization index is stored as an int and narrowed back to a byte for
            // processing.
            final DataProcessingOutputs streamOutputs =
                dataProcessing.processStream(alarmConfiguration,
                                             nonActionableConfiguration,
                                             glucoseValueRange,
                                             attenuationConfiguration,
                                             sensorEntity.getUniqueIdentifier(),
                                             sensorEntity.getInitialPatchInformation(),
                                             (byte)sensorEntity.getPersonalizationIndex(),
                                             streamingData,
                                             timeOfDayAdapter.toElapsedSeconds(sensorStartTimestampUTC, 2010),
                                             timeOfDayAdapter.toElapsedSeconds(nowUTC, 2010),
                                             warmupPeriodInMinutes,
                                             wearDurationInMinutes,
                                             sensorEntity.getIsOperatingInStreamingMode(),
                                             sensorEntity.getCompositeState(),
                                             sensorEntity.getAttenuationState(),
                                             sensorEntity.getMeasurementState());

            // The measurement state is persisted immediately, before any exit below, so it
            // advances even when the packet ends in an exception.
            sensorEntity.setMeasurementState(streamOutputs.getNewMeasurementState());

            database.updateSensorEntity(sensorEntity);

            // Removal marks the sensor ended early and, when processing reports it, sets the LSA
            // flag; both are saved before SensorTerminatedException is thrown.
            if (streamOutputs.getSensorHasBeenRemoved()) {
                sensorEntity.setEndedEarly(true);

                if (streamOutputs.getAlgorithmResults().getLsaDetected()) {
                    sensorEntity.setLsaDetected(true);
                }

                database.updateSensorEntity(sensorEntity);

                extendedErrorCodeDebugLog(PROCESS_STREAMING_DATA_RETURNS_EXTENDED_ERROR_CODE,
                                          streamOutputs.getExtendedErrorCode(),
                                          streamOutputs.getDqValue());

                throw new SensorTerminatedException(streamOutputs.getExtendedErrorCode(),
                                                    streamOutputs.getDqValue());
            }

            final long sensorAgeInMilliseconds = now.getTime() -
                                                 sensorStarTimestampUTC.getTime();

            // The warmup exception carries the caller's Sensor rather than one rebuilt from the
            // entity, unlike processScan.
            if (sensorAgeInMilliseconds < TimeUnit.MINUTES.toMillis(warmupPeriodInMinutes)) {
                throw new SensorInWarmupException(sensor);
            }

            if (sensorAgeInMilliseconds > TimeUnit.MINUTES.toMillis(wearDurationInMinutes)) {
                throw new SensorExpiredException();
            }

            final int esaMinutes = streamOutputs.getAlgorithmResults().getEsaMinutesToWait();

            if (esaMinutes > 0) {
                throw new SensorEarlyAttenuationException(TimeUnit.MINUTES.toMillis(esaMinutes));
            }

            // Historic values are saved only in streaming mode and only with OK quality; historic
            // values with errors are not stored at all.
            if (sensorEntity.getIsOperatingInStreamingMode()) {

                final int sampleNumber = streamOutputs.getAlgorithmResults().getRealTimeGlucose().getId();

                for (final GlucoseValue historicValue : streamOutputs.getAlgorithmResults().getHistoricGlucose()) {

                    if (DataQuality.fromValue(historicValue.getDataQuality()).equals(DataQuality.OK)) {

                        // Historic timestamps count back from now by the sample difference.
                        // Example: real-time id 2000 and historic id 1985 give now minus 900,000
                        // ms.
                        final long timeDifference = TimeUnit.MINUTES.toMillis(sampleNumber - historicValue.getId());
                        final Date timestamp = new Date(now.getTime() - timeDifference);
                        final T historicTimestampUTC = timeOfDayAdapter.fromDate(timestamp, timeZoneUTC);
                        final T historicTimestampLocal = timeOfDayAdapter.fromDate(timestamp, currentTimeZone);

                        try {
                            database.addHistoricReadingFromStreaming(sensorEntity,
                                                                     historicValue.getId(),
                                                                     timeOfDayAdapter.toMilliseconds(historicTimestampUTC),
                                                                     timeOfDayAdapter.toMilliseconds(historicTimestampLocal),
                                                                     currentTimeZone,
                                                                     historicValue.getValue(),
                                                                     0L);
                        } catch (final RecordCorruptException corrupt) {
                            throw new DatabaseCorruptException(corrupt);
                        }
                    }
                }
            }

            final int dataQualityCode = streamOutputs.getAlgorithmResults().getRealTimeGlucose().getDataQuality();

            final Set<DataQuality> dataQuality = DataQuality.fromValue(dataQualityCode);

            // A non-OK real-time value stores an error row with the raw code, then throws low
            // temperature, high temperature or a temporary problem, in that order. Historic
            // readings saved above remain stored.
            if (!dataQuality.equals(DataQuality.OK)) {

                database.addStreamingError(sensorEntity,
                                           timeOfDayAdapter.toMilliseconds(nowUTC),
                                           timeOfDayAdapter.toMilliseconds(nowLocal),
                                           currentTimeZone,
                                           dataQualityCode);

                if (dataQuality.contains(DataQuality.TEMP_LOW)) {
                    throw new SensorTemperatureTooLowException();
                }

                if (dataQuality.contains(DataQuality.TEMP_HIGH)) {
                    throw new SensorTemperatureTooHighException();
                }

                final int extendedErrorCode = convertDataQualityCodeToExtendedErrorCode(dataQualityCode);

                extendedErrorCodeDebugLog(PROCESS_STREAMING_DATA_RETURNS_EXTENDED_ERROR_CODE,
                                          extendedErrorCode,
                                          dataQualityCode);

                throw new SensorTemporaryProblemException(extendedErrorCode,
                                                          dataQualityCode);
            }

            // Only a packet whose real-time quality is OK adds a current reading.
            final CurrentReadingEntity currentReadingEntity =
                    database.addStreamingReading(sensorEntity,
                                                 timeOfDayAdapter.toMilliseconds(nowUTC),
                                                 timeOfDayAdapter.toMilliseconds(nowLocal),
                                                 currentTimeZone,
                                                 streamOutputs.getAlgorithmResults().getRealTimeGlucose().getValue(),
                                                 streamOutputs.getAlgorithmResults().getRateOfChange(),
                                                 streamOutputs.getAlgorithmResults().getTrendArrow(),
                                                 streamOutputs.getAlgorithmResults().getAlarm(),
                                                 streamOutputs.getAlgorithmResults().getIsActionable());

            try {
                return createCurrentGlucoseFromEntity(currentReadingEntity,
                                                      sensor,
                                                      SelectedSensorLookup.wasSensorSelected(database,
                                                                                             currentReadingEntity.getSensor(),
                                                                                             currentReadingEntity.getTimestampUTC()));
            } catch (final RecordCorruptException corrupt) {
                throw new DatabaseCorruptException(corrupt);
            }

        } catch (final DataProcessingException dataProcessingException) {

            // The exception's measurement state is saved too. No patch events are reported on this
            // path, unlike in scans.
            sensorEntity.setMeasurementState(dataProcessingException.getNewMeasurementState());

            database.updateSensorEntity(sensorEntity);

            switch (dataProcessingException.getResult()) {
                // Here a restart request maps to SensorNotActiveException, and nothing is deleted.
                case RESTART_SENSOR_STORAGE_STATE:
                    throw new SensorNotActiveException();

                case RESCAN_SENSOR_BAD_CRC:
                    throw new SensorResponseCorruptException();

                case TERMINATE_SENSOR_NORMAL_TERMINATED_STATE:
                    throw new SensorExpiredException();

                case TERMINATE_SENSOR_ERROR_TERMINATED_STATE:
                case TERMINATE_SENSOR_CORRUPT_PAYLOAD: {
                    final DataProcessingResult result = dataProcessingException.getResult();

                    extendedErrorCodeDebugLog(PROCESS_STREAMING_DATA_RETURNS_EXTENDED_ERROR_CODE,
                                              result.getExtendedErrorCode(),
                                              result.getDqValue());

                    throw new SensorTerminatedException(result.getExtendedErrorCode(),
                                                        result.getDqValue());
                }

                case FATAL_ERROR_BAD_ARGUMENTS:
                    throw new RuntimeException(dataProcessingException.toString());

                default:
                    throw new RuntimeException(dataProcessingException.toString());
            }
        }
    }

    /**
     * Reads a known sensor. It makes the same off-main-thread check, patch-info read, support
     * check, serial derivation, module choice and memory read as activateSensor, but with no
     * dummy-payload re-reads, and then hands the bytes to processScan.
     */
    @Override
    public Sensor<T> scanSensor(final Tag tag)
                                         throws SensorNotActiveException,
                                                SensorRfTransmissionErrorException,
                                                SensorTerminatedException,
                                                SensorResponseCorruptException,
                                                SensorInWarmupException,
                                                SensorExpiredException,
                                                SensorTemperatureTooHighException,
                                                SensorTemperatureTooLowException,
                                                SensorTemporaryProblemException,
                                                SensorInsertionFailureException,
                                                SensorNotCompatibleException,
                                                SensorNotCompatibleVitaminCException,
                                                SensorEarlyAttenuationException {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new RuntimeException("scanSensor cannot be called from UI thread");
        }
        
        final byte[] fullPatchInputInfo = rfGen1.getPatchInfo(tag);
        
        if (fullPatchInputInfo == null) {
            throw new SensorRfTransmissionErrorException();
        }
        
        final DataProcessingSupportedSensorConfig supportedPatchInfo =
                                                          new DataProcessingSupportedSensorConfig(supportedTypeZeroGenerations,
                                                                                                  supportedTypeThreeGenerations,
                                                                                                  supportedTypeSevenGenerations);

        if (!dataProcessing.isPatchSupported(fullPatchInputInfo, supportedPatchInfo, region)) {
            throw new SensorNotCompatibleException();
        }
        
        final byte[] uniqueIdentifier = rfGen1.getPatchUid(tag);
        
        final int productFamily = dataProcessing.getProductFamily(fullPatchInputInfo);
        
        final String sensorSerialNumber = getSensorSerialNumber(productFamily, uniqueIdentifier);
        
        if (sensorSerialNumber == null) {
            throw new SensorRfTransmissionErrorException();
        }
        
        NfcRfModule rf = getRfModule(fullPatchInputInfo);
        
        if (rf == null) {
            throw new SensorNotCompatibleException();
        }

        byte[] fullPatchContents = readFullPatchContents(tag, uniqueIdentifier, fullPatchInputInfo, rf);
        
        if (fullPatchContents == null) {
            throw new SensorRfTransmissionErrorException();
        }
        
        final PatchTimeValues patchTimeValues = dataProcessing.getPatchTimeValues(fullPatchInputInfo);
        
        if (patchTimeValues == null) {
            throw new SensorRfTransmissionErrorException();
        }

        return processScan(sensorSerialNumber,
                           patchTimeValues.getWarmupPeriodInMinutes(),
                           patchTimeValues.getWearDurationInMinutes(),
                           uniqueIdentifier,
                           fullPatchInputInfo,
                           fullPatchContents);
    }

    /**
     * Looks the row up by serial number and marks it selected through the database.
     */
    @Override
    public void selectSensor(final Sensor<T> sensor) {
        try {

            final SensorEntity sensorEntity = database.getSensor(sensor.getSerialNumber());

            database.selectSensor(sensorEntity);

        } catch (final RecordCorruptException corrupt) {
            throw new DatabaseCorruptException(corrupt);
        }
    }
    
    /**
     * Until this is called, getRfModule returns null for Gen2 patches and they are rejected as
     * incompatible.
     */
    @Override
    public void setGen2RfModule(final NfcRfModule rf) {
        this.rfGen2 = rf;
    }

    /**
     * Cache that turns sensor entities into Sensor objects, populating each entity and its user
     * from the database only once. It is an inner class so it can call createSensorFromEntity with
     * the outer T. Each list conversion makes a new instance, so nothing is cached between calls.
     */
    public class CachingSensorFactory {

        public CachingSensorFactory(final Database database) {
            this.database = database;
        }

        public Sensor<T> createIfNecessary(final SensorEntity sensorEntity) {

            // Lookups rely on SensorEntity's equals and hashCode, so entities that compare equal
            // share one Sensor.
            Sensor<T> sensor = sensorCache.get(sensorEntity);

            if (sensor == null) {
                try {
                    database.populateSensor(sensorEntity);
                } catch (final RecordCorruptException corrupt) {
                    throw new DatabaseCorruptException(corrupt);
                }

                // Users have their own cache, so sensors of the same user share one User object.
                final User user = createUserIfNecessary(sensorEntity.getUser());

                sensor = createSensorFromEntity(sensorEntity, user);

                sensorCache.put(sensorEntity, sensor);
            }

            return sensor;
        }

        private User createUserIfNecessary(final UserEntity userEntity) {
            
            User user = userCache.get(userEntity);

            if (user == null) {
                try {
                    database.populateUser(userEntity);
                } catch (final RecordCorruptException corrupt) {

                    throw new DatabaseCorruptException(corrupt);
                }

                user = createUserFromEntity(userEntity);

                userCache.put(userEntity, user);
            }

            return user;
        }

        /**
         * Both maps live only as long as the factory, which is a single list conversion.
         */
        private final Map<SensorEntity, Sensor<T>> sensorCache = new HashMap<SensorEntity, Sensor<T>>();
        private final Map<UserEntity, User> userCache = new HashMap<UserEntity, User>();
        private final Database database;
    }
}
