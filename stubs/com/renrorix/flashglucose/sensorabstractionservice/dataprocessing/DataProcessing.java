/*
 * Stand-in for the sensor data-processing library (a maker's binary library that no registry
 * serves): the called members only. It decodes the memory of the simulated sensor in
 * ../rf/SimulatedSensor and computes readings from it.
 */
package com.renrorix.flashglucose.sensorabstractionservice.dataprocessing;

import android.content.Context;

import com.renrorix.flashglucose.sensorabstractionservice.AlarmConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.ApplicationRegion;
import com.renrorix.flashglucose.sensorabstractionservice.AttenuationConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.GlucoseValueRange;
import com.renrorix.flashglucose.sensorabstractionservice.NonActionableConfiguration;

public interface DataProcessing {

    void initialize(Context context);

    void setMaxAlgorithmVersion(int maxAlgorithmVersion);

    void enableDebugLogging();

    boolean isPatchSupported(byte[] patchInfo, DataProcessingSupportedSensorConfig config, ApplicationRegion region);

    int getProductFamily(byte[] patchInfo);

    int getTotalMemorySize();

    MemoryRegion getNextRegionToRead(byte[] uid, byte[] patchInfo, byte[] contentsSoFar, int regionIndex);

    PatchTimeValues getPatchTimeValues(byte[] patchInfo);

    DataProcessingScanOutputs processScan(AlarmConfiguration alarmConfiguration,
                                          NonActionableConfiguration nonActionableConfiguration,
                                          GlucoseValueRange glucoseValueRange,
                                          AttenuationConfiguration attenuationConfiguration,
                                          boolean supportVitaminCsensorsOnly,
                                          byte[] uid,
                                          byte[] patchInfo,
                                          byte[] payload,
                                          int sensorStartTimestamp,
                                          int currentTimestamp,
                                          int warmupPeriodInMinutes,
                                          int wearDurationInMinutes,
                                          boolean isOperatingInStreamingMode,
                                          int timeZoneOffsetInMilliseconds,
                                          byte[] compositeState,
                                          byte[] attenuationState,
                                          byte[] measurementState) throws DataProcessingException;

    DataProcessingOutputs processStream(AlarmConfiguration alarmConfiguration,
                                        NonActionableConfiguration nonActionableConfiguration,
                                        GlucoseValueRange glucoseValueRange,
                                        AttenuationConfiguration attenuationConfiguration,
                                        byte[] uid,
                                        byte[] patchInfo,
                                        byte personalizationIndex,
                                        byte[] streamingData,
                                        int sensorStartTimestamp,
                                        int currentTimestamp,
                                        int warmupPeriodInMinutes,
                                        int wearDurationInMinutes,
                                        boolean isOperatingInStreamingMode,
                                        byte[] compositeState,
                                        byte[] attenuationState,
                                        byte[] measurementState) throws DataProcessingException;

    byte getActivationCommand(byte[] patchInfo);

    byte[] getActivationPayload(byte[] uid, byte[] patchInfo, byte personalizationIndex);

    boolean getNeedsReaderInfoForActivation();

    byte[] getEnableStreamingPayload(byte[] uid, byte[] patchInfo, byte personalizationIndex, int timestamp);

    byte[] activationComplete(int sensorStartTimestamp, byte[] uid, byte[] measurementState);

    byte[] getStreamingUnlockPayload(byte[] uid, byte[] patchInfo, byte personalizationIndex,
                                     int enableStreamingTimestamp, int unlockCount);

    long getStatusCode(String serialNumber, int createTime, int lastScanTime, int now, boolean endedEarly);

    byte[] getEncryptedNorthStarPayload(byte[] dataBlock, byte[] key);

    byte[] getDecryptedNorthStarPayload(byte[] encryptedDataBlock, byte[] key);
}
