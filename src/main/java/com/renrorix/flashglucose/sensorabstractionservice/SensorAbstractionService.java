/*
 * Interface over the sensor workflow: activation and scanning through an NFC Tag return a
 * Sensor<T>, streaming packets become CurrentGlucose<T> readings, and stored readings, sensors and
 * users are queried per User. Failures of sensor operations arrive as the checked exceptions
 * listed on each method, while database corruption surfaces as the unchecked
 * DatabaseCorruptException.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import android.nfc.Tag;

import com.renrorix.flashglucose.sensorabstractionservice.rf.NfcRfModule;

import java.util.List;

/**
 * Activates and scans sensors over NFC, processes streaming packets and answers queries on the
 * stored readings. T is the caller's time-of-day type.
 */
public interface SensorAbstractionService<T> {

    /**
     * The two predicates decide about sensors started elsewhere and the callback receives the
     * serial number when activation begins; mruSensorSerialNumber is a serial number string
     * supplied by the caller.
     */
    Sensor<T> activateSensor(Tag tag, User user, AllowJoiningPreviouslyStartedSensorPredicate allowPredicate, AllowEnablingStreamingPreviouslyStartedSensorPredicate enablePredicate, ActivationSerialNumberCallback activationSerialNumberCallback, String mruSensorSerialNumber) throws SensorRfTransmissionErrorException, SensorExpiredException, SensorAlreadyStartedException, SensorResponseCorruptException, SensorTerminatedException, SensorNotCompatibleException, SensorNotCompatibleVitaminCException;

    void cancel();

    void clearDatabase();

    void closeSecureStreamingSession(int context);

    /**
     * Its int result is the same type of context that closeSecureStreamingSession and the
     * context-taking processStreamingData expect.
     */
    int createSecureStreamingSession(Sensor<T> sensor, byte[] nfcResponse);

    User createUser(String name);

    byte[] decryptForNorthstar(byte[] encryptedDataBlock, byte[] key);

    byte[] encryptForNorthstar(byte[] dataBlock, byte[] key);

    /**
     * Unlike the historic and real-time range queries, it takes no ResultFilter.
     */
    List<CurrentGlucose<T>> getCurrentGlucoseReadings(User user, T startTimestamp, T endTimestamp, TimestampType timestampType);

    Sensor<T> getCurrentlySelectedSensor(User user);

    /**
     * ResultFilter.ONLY_SELECTED limits results to readings taken while their sensor was selected;
     * ALL returns every reading in the range.
     */
    List<HistoricGlucose<T>> getHistoricGlucoseReadings(User user, T startTimestamp, T endTimestamp, TimestampType timestampType, ResultFilter resultFilter);

    /**
     * Overloads: a count-based form, a form starting at a timestamp with a result cap, and a
     * Before form ending at a timestamp with a cap.
     */
    List<HistoricGlucose<T>> getHistoricGlucoseReadingsAfter(User user, int count, ResultFilter resultFilter);

    List<HistoricGlucose<T>> getHistoricGlucoseReadingsAfter(User user, T startTimestamp, TimestampType timestampType, int maximumNumberOfResults, ResultFilter resultFilter);

    List<HistoricGlucose<T>> getHistoricGlucoseReadingsBefore(User user, T endTimestamp, TimestampType timestampType, int maximumNumberOfResults, ResultFilter resultFilter);

    List<RealTimeGlucose<T>> getRealTimeGlucoseReadings(User user, T startTimestamp, T endTimestamp, TimestampType timestampType, ResultFilter resultFilter);

    List<RealTimeGlucose<T>> getRealTimeGlucoseReadingsAfter(User user, int count, ResultFilter resultFilter);

    List<RealTimeGlucose<T>> getRealTimeGlucoseReadingsAfter(User user, T startTimestamp, TimestampType timestampType, int maximumNumberOfResults, ResultFilter resultFilter);

    List<RealTimeGlucose<T>> getRealTimeGlucoseReadingsBefore(User user, T endTimestamp, TimestampType timestampType, int maximumNumberOfResults, ResultFilter resultFilter);

    CurrentGlucose<T> getLatestCurrentGlucoseReading(Sensor<T> sensor);

    RealTimeGlucose<T> getLatestRealTimeGlucoseReading(Sensor<T> sensor);

    /**
     * Lists DatabaseCorruptException although it is unchecked; callers need not catch it, but it
     * can still arrive.
     */
    byte[] getStreamingUnlockPayload(Sensor<T> sensor) throws SensorNotActiveException, DatabaseCorruptException;

    /**
     * The overload taking a sensor response may also throw SensorNotCompatibleException, which the
     * one-argument form does not declare.
     */
    byte[] getStreamingUnlockPayload(Sensor<T> sensor, byte[] sensorResponse) throws DatabaseCorruptException, SensorNotActiveException, SensorNotCompatibleException;

    int getSelectionCount(Sensor<T> sensor);

    String getSensorStatusCode(Sensor<T> sensor);

    List<Sensor<T>> getSensors(User user);

    List<User> getUsers();

    String getVersion();

    /**
     * Takes raw reading values plus mockedExceptionCode, extendedErrorCode and a dataQuality mask,
     * and declares the same exceptions as processStreamingData.
     */
    CurrentGlucose<T> mockStreamingData(Sensor<T> sensor, double currentGlucose, double rateOfChange, TrendArrow trendArrow, Alarm alarm, boolean isActionable, double historicGlucose, int mockedExceptionCode, int extendedErrorCode, int dataQuality) throws SensorNotActiveException, SensorTerminatedException, SensorResponseCorruptException, SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException, SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorEarlyAttenuationException;

    CurrentGlucose<T> processStreamingData(int context, Sensor<T> sensor, byte[] encryptedStreamingData) throws SensorNotActiveException, SensorTerminatedException, SensorResponseCorruptException, SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException, SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorEarlyAttenuationException;

    CurrentGlucose<T> processStreamingData(Sensor<T> sensor, byte[] streamingData) throws SensorNotActiveException, SensorTerminatedException, SensorResponseCorruptException, SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException, SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorEarlyAttenuationException;

    /**
     * Declares the widest exception set of the interface, adding RF transmission, insertion and
     * both compatibility failures to the streaming-processing ones.
     */
    Sensor<T> scanSensor(Tag tag) throws SensorNotActiveException, SensorRfTransmissionErrorException, SensorTerminatedException, SensorResponseCorruptException, SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException, SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorInsertionFailureException, SensorNotCompatibleException, SensorNotCompatibleVitaminCException, SensorEarlyAttenuationException;

    void selectSensor(Sensor<T> sensor);

    void setGen2RfModule(NfcRfModule rf);
}
