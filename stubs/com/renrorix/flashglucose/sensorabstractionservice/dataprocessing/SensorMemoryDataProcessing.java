/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

import static com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.SensorMemoryMap.*;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.AlarmConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.ApplicationRegion;
import com.renrorix.flashglucose.sensorabstractionservice.AttenuationConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.GlucoseValueRange;
import com.renrorix.flashglucose.sensorabstractionservice.NonActionableConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Reads glucose from the simulated sensor's raw counts, the trend from the change over the last
 * (up to) 15 minutes, and the alarm from the configured levels.
 */
class SensorMemoryDataProcessing implements DataProcessing {

    private static final byte ACTIVATION_COMMAND = (byte) 0xA0;

    /** Low-signal bit; in the first 12 hours it means early attenuation. */
    private static final int SIGNAL_LOW = 0x0100;

    private static final int ATTENUATION_WINDOW_MINUTES = 12 * 60;

    private int maxAlgorithmVersion;

    @Override
    public void initialize(final Context context) {
    }

    @Override
    public void setMaxAlgorithmVersion(final int maxAlgorithmVersion) {
        this.maxAlgorithmVersion = maxAlgorithmVersion;
    }

    @Override
    public void enableDebugLogging() {
    }

    @Override
    public boolean isPatchSupported(final byte[] patchInfo,
                                    final DataProcessingSupportedSensorConfig config,
                                    final ApplicationRegion region) {
        return patchInfo != null && patchInfo.length >= 6
               && config.supports(getProductFamily(patchInfo), patchInfo[2] & 0x0F);
    }

    @Override
    public int getProductFamily(final byte[] patchInfo) {
        return (patchInfo[2] >> 4) & 0x0F;
    }

    @Override
    public int getTotalMemorySize() {
        return MEMORY_SIZE;
    }

    @Override
    public MemoryRegion getNextRegionToRead(final byte[] uid, final byte[] patchInfo,
                                            final byte[] contentsSoFar, final int regionIndex) {
        switch (regionIndex) {
            case 0:
                return new MemoryRegion(HEADER, HEADER_SIZE);
            case 1:
                return new MemoryRegion(BODY, BODY_SIZE);
            case 2:
                return new MemoryRegion(FOOTER, FOOTER_SIZE);
            default:
                return null;
        }
    }

    /** Patch info byte 3 holds the warm-up minutes, bytes 4-5 the wear duration in hours. */
    @Override
    public PatchTimeValues getPatchTimeValues(final byte[] patchInfo) {
        if (patchInfo == null || patchInfo.length < 6) {
            return null;
        }
        return new PatchTimeValues(patchInfo[3] & 0xFF, readShort(patchInfo, 4) * 60);
    }

    @Override
    public DataProcessingScanOutputs processScan(final AlarmConfiguration alarmConfiguration,
                                                 final NonActionableConfiguration nonActionableConfiguration,
                                                 final GlucoseValueRange glucoseValueRange,
                                                 final AttenuationConfiguration attenuationConfiguration,
                                                 final boolean supportVitaminCsensorsOnly,
                                                 final byte[] uid,
                                                 final byte[] patchInfo,
                                                 final byte[] payload,
                                                 final int sensorStartTimestamp,
                                                 final int currentTimestamp,
                                                 final int warmupPeriodInMinutes,
                                                 final int wearDurationInMinutes,
                                                 final boolean isOperatingInStreamingMode,
                                                 final int timeZoneOffsetInMilliseconds,
                                                 final byte[] compositeState,
                                                 final byte[] attenuationState,
                                                 final byte[] measurementState) throws DataProcessingException {
        final byte personalizationIndex = personalizationIndex(uid);
        if (payload == null || payload.length != MEMORY_SIZE || patchInfo == null || patchInfo.length < 6) {
            throw new DataProcessingException(DataProcessingResult.FATAL_ERROR_BAD_ARGUMENTS, personalizationIndex, measurementState);
        }
        if (!sectionIntact(payload, HEADER, HEADER_SIZE) || !sectionIntact(payload, BODY, BODY_SIZE)
            || !sectionIntact(payload, FOOTER, FOOTER_SIZE)) {
            throw new DataProcessingException(DataProcessingResult.RESCAN_SENSOR_BAD_CRC, personalizationIndex, measurementState);
        }
        // Patch info byte 1, bit 0: the sensor is not affected by vitamin C.
        if (supportVitaminCsensorsOnly && (patchInfo[1] & 0x01) == 0) {
            throw new DataProcessingException(DataProcessingResult.FATAL_VITAMINC_CHECK_FAILED, personalizationIndex, measurementState);
        }
        final int minutes = readShort(payload, SENSOR_MINUTES);
        final int state = payload[STATE];
        final byte[] newMeasurementState = measurementState(minutes, state);
        checkState(state, personalizationIndex, newMeasurementState);

        final int trendIndex = payload[TREND_INDEX];
        final int trendCount = Math.min(TREND_COUNT, minutes + 1);
        final double[] trend = new double[trendCount];
        for (int age = 0; age < trendCount; age++) {
            trend[age] = glucose(payload, TREND + RECORD_SIZE * Math.floorMod(trendIndex - 1 - age, TREND_COUNT));
        }
        final int dataQuality = readShort(payload, TREND + RECORD_SIZE * Math.floorMod(trendIndex - 1, TREND_COUNT) + 2);

        final List<GlucoseValue> history = new ArrayList<GlucoseValue>();
        final int historyIndex = payload[HISTORY_INDEX];
        final int historyCount = Math.min(HISTORY_COUNT, minutes / 15);
        for (int age = historyCount - 1; age >= 0; age--) {
            final int record = HISTORY + RECORD_SIZE * Math.floorMod(historyIndex - 1 - age, HISTORY_COUNT);
            history.add(new GlucoseValue((minutes / 15 - age) * 15,
                                         clamp(glucose(payload, record), glucoseValueRange),
                                         readShort(payload, record + 2)));
        }

        final int start = sensorStartTimestamp != 0 ? sensorStartTimestamp : currentTimestamp - minutes * 60;
        return new DataProcessingScanOutputs(
                results(trend, dataQuality, minutes, history, alarmConfiguration, nonActionableConfiguration,
                        glucoseValueRange, attenuationConfiguration, warmupPeriodInMinutes),
                newMeasurementState,
                encodeGlucose(trend[0]),
                new byte[] {(byte) ((dataQuality & SIGNAL_LOW) != 0 ? 1 : 0)},
                new ArrayList<PatchEvent>(),
                state == STATE_REMOVED,
                state == STATE_REMOVED ? DataProcessingResult.TERMINATE_SENSOR_ERROR_TERMINATED_STATE.getExtendedErrorCode() : 0,
                state == STATE_REMOVED ? dataQuality : 0,
                start,
                start + minutes * 60,
                personalizationIndex);
    }

    @Override
    public DataProcessingOutputs processStream(final AlarmConfiguration alarmConfiguration,
                                               final NonActionableConfiguration nonActionableConfiguration,
                                               final GlucoseValueRange glucoseValueRange,
                                               final AttenuationConfiguration attenuationConfiguration,
                                               final byte[] uid,
                                               final byte[] patchInfo,
                                               final byte personalizationIndex,
                                               final byte[] streamingData,
                                               final int sensorStartTimestamp,
                                               final int currentTimestamp,
                                               final int warmupPeriodInMinutes,
                                               final int wearDurationInMinutes,
                                               final boolean isOperatingInStreamingMode,
                                               final byte[] compositeState,
                                               final byte[] attenuationState,
                                               final byte[] measurementState) throws DataProcessingException {
        if (streamingData == null || streamingData.length != PACKET_SIZE) {
            throw new DataProcessingException(DataProcessingResult.TERMINATE_SENSOR_CORRUPT_PAYLOAD, personalizationIndex, measurementState);
        }
        if (readShort(streamingData, 44) != crc16(streamingData, 0, 44)) {
            throw new DataProcessingException(DataProcessingResult.RESCAN_SENSOR_BAD_CRC, personalizationIndex, measurementState);
        }
        final int minutes = readShort(streamingData, 0);
        if (minutes * 60L > wearDurationInMinutes * 60L + 12 * 3600L) {
            throw new DataProcessingException(DataProcessingResult.TERMINATE_SENSOR_NORMAL_TERMINATED_STATE, personalizationIndex, measurementState);
        }
        final double now = readShort(streamingData, 2) / RAW_PER_MG_DL;
        final int dataQuality = readShort(streamingData, 4);
        final double[] trend = new double[Math.min(16, minutes + 1)];
        for (int age = 0; age < trend.length; age++) {
            // Only ages 0, 5, 10 and 15 are sent; the rest lie on the straight line between them.
            final int step = Math.min(age / 5, 2);
            final double from = step == 0 ? now : readShort(streamingData, 4 + 2 * step) / RAW_PER_MG_DL;
            final double to = readShort(streamingData, 6 + 2 * step) / RAW_PER_MG_DL;
            trend[age] = from + (to - from) * (age - 5 * step) / 5.0;
        }
        final List<GlucoseValue> history = new ArrayList<GlucoseValue>();
        for (int age = Math.min(2, minutes / 15 - 1); age >= 0; age--) {
            history.add(new GlucoseValue((minutes / 15 - age) * 15,
                                         clamp(readShort(streamingData, 12 + 2 * age) / RAW_PER_MG_DL, glucoseValueRange),
                                         0));
        }
        return new DataProcessingOutputs(
                results(trend, dataQuality, minutes, history, alarmConfiguration, nonActionableConfiguration,
                        glucoseValueRange, attenuationConfiguration, warmupPeriodInMinutes),
                measurementState(minutes, STATE_ACTIVE),
                new ArrayList<PatchEvent>(),
                false,
                0,
                0);
    }

    private AlgorithmResults results(final double[] trend,
                                     final int dataQuality,
                                     final int minutes,
                                     final List<GlucoseValue> history,
                                     final AlarmConfiguration alarmConfiguration,
                                     final NonActionableConfiguration nonActionableConfiguration,
                                     final GlucoseValueRange glucoseValueRange,
                                     final AttenuationConfiguration attenuationConfiguration,
                                     final int warmupPeriodInMinutes) {
        final double glucose = clamp(trend[0], glucoseValueRange);
        // The trend needs at least 5 minutes of values and uses at most the last 15.
        final int span = Math.min(15, trend.length - 1);
        final double rateOfChange = span >= 5 ? (trend[0] - trend[span]) / span : 0;
        final TrendArrow trendArrow = span < 5 ? TrendArrow.NOT_DETERMINED
                                    : rateOfChange < -2 ? TrendArrow.FALLING_QUICKLY
                                    : rateOfChange < -1 ? TrendArrow.FALLING
                                    : rateOfChange <= 1 ? TrendArrow.STABLE
                                    : rateOfChange <= 2 ? TrendArrow.RISING
                                    : TrendArrow.RISING_QUICKLY;
        final double projected = glucose + rateOfChange * alarmConfiguration.getProjectionMinutes();
        final Alarm alarm = glucose < alarmConfiguration.getLowGlucose() ? Alarm.LOW_GLUCOSE
                          : glucose > alarmConfiguration.getHighGlucose() ? Alarm.HIGH_GLUCOSE
                          : projected < alarmConfiguration.getLowGlucose() ? Alarm.PROJECTED_LOW_GLUCOSE
                          : projected > alarmConfiguration.getHighGlucose() ? Alarm.PROJECTED_HIGH_GLUCOSE
                          : Alarm.GLUCOSE_OK;
        final boolean isActionable = minutes >= warmupPeriodInMinutes + nonActionableConfiguration.getMinutesAfterWarmup();
        final int esaMinutesToWait = ((dataQuality & SIGNAL_LOW) != 0 && minutes < ATTENUATION_WINDOW_MINUTES)
                                     ? attenuationConfiguration.getWaitMinutes() : 0;
        return new AlgorithmResults(new GlucoseValue(minutes, glucose, dataQuality), history, rateOfChange,
                                    trendArrow, alarm, isActionable, false, esaMinutesToWait);
    }

    private static void checkState(final int state, final byte personalizationIndex, final byte[] measurementState)
            throws DataProcessingException {
        switch (state) {
            case STATE_WARMUP:
            case STATE_ACTIVE:
            case STATE_REMOVED:
                return;
            case STATE_STORAGE:
                throw new DataProcessingException(DataProcessingResult.RESTART_SENSOR_STORAGE_STATE, personalizationIndex, measurementState);
            case STATE_EXPIRED:
                throw new DataProcessingException(DataProcessingResult.TERMINATE_SENSOR_NORMAL_TERMINATED_STATE, personalizationIndex, measurementState);
            case STATE_ERROR:
                throw new DataProcessingException(DataProcessingResult.TERMINATE_SENSOR_ERROR_TERMINATED_STATE, personalizationIndex, measurementState);
            default:
                throw new DataProcessingException(DataProcessingResult.TERMINATE_SENSOR_CORRUPT_PAYLOAD, personalizationIndex, measurementState);
        }
    }

    private static double glucose(final byte[] memory, final int record) {
        return readShort(memory, record) / RAW_PER_MG_DL;
    }

    private static double clamp(final double glucose, final GlucoseValueRange range) {
        return Math.max(range.getMinimum(), Math.min(range.getMaximum(), Math.round(glucose)));
    }

    private static byte[] measurementState(final int minutes, final int state) {
        final byte[] result = new byte[4];
        writeShort(result, 0, minutes);
        result[2] = (byte) state;
        return result;
    }

    private static byte[] encodeGlucose(final double glucose) {
        final byte[] result = new byte[2];
        writeShort(result, 0, (int) Math.round(glucose));
        return result;
    }

    static byte personalizationIndex(final byte[] uid) {
        return (byte) ((uid[0] ^ uid[1] ^ uid[2]) & 0x0F);
    }

    private static byte[] digest(final Object... parts) {
        final CRC32 crc = new CRC32();
        final ByteBuffer out = ByteBuffer.allocate(4 * parts.length);
        for (final Object part : parts) {
            crc.update(part instanceof byte[] ? (byte[]) part : String.valueOf(part).getBytes());
            out.putInt((int) crc.getValue());
        }
        return out.array();
    }

    @Override
    public byte getActivationCommand(final byte[] patchInfo) {
        return ACTIVATION_COMMAND;
    }

    @Override
    public byte[] getActivationPayload(final byte[] uid, final byte[] patchInfo, final byte personalizationIndex) {
        return digest(uid, personalizationIndex);
    }

    @Override
    public boolean getNeedsReaderInfoForActivation() {
        return false;
    }

    /** Personalization index followed by the timestamp, little endian. */
    @Override
    public byte[] getEnableStreamingPayload(final byte[] uid, final byte[] patchInfo,
                                            final byte personalizationIndex, final int timestamp) {
        return new byte[] {personalizationIndex, (byte) timestamp, (byte) (timestamp >> 8),
                           (byte) (timestamp >> 16), (byte) (timestamp >> 24)};
    }

    @Override
    public byte[] activationComplete(final int sensorStartTimestamp, final byte[] uid, final byte[] measurementState) {
        return measurementState(0, STATE_WARMUP);
    }

    @Override
    public byte[] getStreamingUnlockPayload(final byte[] uid, final byte[] patchInfo, final byte personalizationIndex,
                                            final int enableStreamingTimestamp, final int unlockCount) {
        return digest(uid, enableStreamingTimestamp, unlockCount);
    }

    /**
     * Bits 0-19: sensor age in minutes; 20-39: minutes since the last scan (all ones without a
     * scan); 40: ended early; 41-49: a check value of the serial number.
     */
    @Override
    public long getStatusCode(final String serialNumber, final int createTime, final int lastScanTime,
                              final int now, final boolean endedEarly) {
        final long age = Math.max(0, now - createTime) / 60 & 0xFFFFF;
        final long sinceScan = lastScanTime == 0 ? 0xFFFFF : Math.max(0, now - lastScanTime) / 60 & 0xFFFFF;
        final CRC32 crc = new CRC32();
        crc.update(serialNumber.getBytes());
        return age | (sinceScan << 20) | ((endedEarly ? 1L : 0L) << 40) | ((crc.getValue() & 0x1FF) << 41);
    }

    @Override
    public byte[] getEncryptedNorthStarPayload(final byte[] dataBlock, final byte[] key) {
        return xorWithKey(dataBlock, key);
    }

    @Override
    public byte[] getDecryptedNorthStarPayload(final byte[] encryptedDataBlock, final byte[] key) {
        return xorWithKey(encryptedDataBlock, key);
    }

    private static byte[] xorWithKey(final byte[] data, final byte[] key) {
        final byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }
}
