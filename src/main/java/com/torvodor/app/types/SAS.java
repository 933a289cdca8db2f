package com.torvodor.app.types;

import android.content.Context;
import android.nfc.Tag;

import com.renrorix.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback;
import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.AllowEnablingStreamingPreviouslyStartedSensorPredicate;
import com.renrorix.flashglucose.sensorabstractionservice.AllowJoiningPreviouslyStartedSensorPredicate;
import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.DatabaseCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.HistoricGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.ResultFilter;
import com.renrorix.flashglucose.sensorabstractionservice.Sensor;
import com.renrorix.flashglucose.sensorabstractionservice.SensorAlreadyStartedException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorEarlyAttenuationException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorExpiredException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInWarmupException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorInsertionFailureException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotActiveException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorNotCompatibleVitaminCException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorResponseCorruptException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorRfTransmissionErrorException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooHighException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemperatureTooLowException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTemporaryProblemException;
import com.renrorix.flashglucose.sensorabstractionservice.SensorTerminatedException;
import com.renrorix.flashglucose.sensorabstractionservice.TimestampType;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.renrorix.flashglucose.sensorabstractionservice.User;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Operations on sensors and their glucose readings, all typed on Joda DateTime. Sensor problems
 * surface as the checked exceptions each method declares, so callers must handle every one listed.
 */
public interface SAS
{

	/**
	 * Overload that also takes a byte-array session key. Unlike the one-argument form, it can
	 * throw SensorNotCompatibleException and SensorNotCompatibleVitaminCException. Both forms
	 * throw SensorNotActiveException, so the sensor has to be active first.
	 */
	byte[] getStreamingUnlockPayload( Sensor<DateTime> sensor, byte[] northstarSessionKey )
			throws SensorNotActiveException, DatabaseCorruptException, SensorNotCompatibleException,
			SensorNotCompatibleVitaminCException;

	/**
	 * Generates for a sensor the streaming unlock payload.
	 * 
	 * @param sensor
	 *            the sensor for which the payload should be generated
	 * @return The streaming unlock payload
	 * @throws SensorNotActiveException
	 * @throws DatabaseCorruptException
	 */
	byte[] getStreamingUnlockPayload( Sensor<DateTime> sensor ) throws SensorNotActiveException,
			DatabaseCorruptException;

	/**
	 * Cancels any pending operations.
	 */
	void cancel();

	/**
	 * Scans the sensor via NFC tag. Returns the scanned sensor.
	 * 
	 * @param tag
	 *            - The NFC tag to scan
	 * @throws SensorRfTransmissionErrorException
	 */
	Sensor<DateTime> scanSensor( Tag tag ) throws SensorNotActiveException, SensorRfTransmissionErrorException,
			SensorTerminatedException, SensorResponseCorruptException, SensorInWarmupException,
			SensorExpiredException, SensorTemperatureTooHighException, SensorTemperatureTooLowException,
			SensorTemporaryProblemException, SensorInsertionFailureException, SensorNotCompatibleException,
			SensorEarlyAttenuationException, SensorNotCompatibleVitaminCException;

	/**
	 * Activate a sensor with the specified custom name and NFC tag.
	 */
	Sensor<DateTime> activateSensor( Tag tag, String customName,
			AllowJoiningPreviouslyStartedSensorPredicate allowJoiningPreviouslyStartedSensorPredicate,
			AllowEnablingStreamingPreviouslyStartedSensorPredicate allowEnablingStreamingPreviouslyStartedSensorPredicate,
			ActivationSerialNumberCallback activationSerialNumberCallback )
			throws SensorRfTransmissionErrorException, SensorExpiredException, SensorAlreadyStartedException,
			SensorResponseCorruptException, SensorTerminatedException, SensorNotCompatibleException,
			SensorNotCompatibleVitaminCException, SensorTemporaryProblemException;

	/**
	 * Declares no checked exception, so any failure here can only surface as an unchecked one.
	 */
	void clearDatabase();

	/**
	 * @param sensor
	 *            Sensor parameter from which to calculate the count with.
	 * @return The selection count for the given sensor.
	 */
	int getSelectionCount( Sensor<DateTime> sensor );

	/**
	 * Returns the currently selected sensor.
	 */
	Sensor<DateTime> getCurrentlySelectedSensor();

	/**
	 * Gives the sensor's status as a String code, separate from the SensorState value returned by
	 * getCurrentSensorState.
	 */
	String getSensorStatusCode( Sensor<DateTime> sensor );

	/**
	 * Retrieves a list of all scanned sensors.
	 */
	List<Sensor<DateTime>> getSensors();

	/**
	 * @return the current sensor state
	 */
	SensorState getCurrentSensorState();

	/**
	 * Mock mode pairs with mockStreamingData, which builds a reading from the values passed to it
	 * rather than from sensor bytes.
	 */
	boolean isMockMode();

	/**
	 * The version comes back as a String, so compare it as text.
	 */
	String getVersion();

	/**
	 * Gets the latest real time glucose reading
	 */
	RealTimeGlucose<DateTime> getLatestRealTimeGlucoseReading( Sensor<DateTime> sensor );

	/**
	 * Counterpart of getLatestRealTimeGlucoseReading for the CurrentGlucose type, for one given
	 * sensor.
	 */
	CurrentGlucose<DateTime> getLatestCurrentGlucoseReading( Sensor<DateTime> sensor );

	//================================ Real Time Data Methods ================================//

	void selectSensor( Sensor<DateTime> sensor );

	/**
	 * Gets a list a real time glucose values
	 * 
	 * @param startDateDeviceOrLocal
	 *            the starting date
	 * @param endDateDeviceOrLocal
	 *            the ending date
	 * @param localDeviceUTC
	 *            the timestamp type the dates are given in
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<RealTimeGlucose<DateTime>> getRealTimeGlucoseReadings( DateTime startDateDeviceOrLocal,
			DateTime endDateDeviceOrLocal, TimestampType localDeviceUTC, ResultFilter boundaries );

	/**
	 * Gets a list a real time glucose values
	 * 
	 * @param pageSize
	 *            the # of glucose values to get
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<RealTimeGlucose<DateTime>> getRealTimeGlucoseReadingsAfter( int pageSize, ResultFilter boundaries );

	/**
	 * Gets a list a real time glucose values after a specific date
	 * 
	 * @param startDateDeviceOrLocal
	 *            the starting date
	 * @param localOrDeviceId
	 *            the timestamp type the date is given in
	 * @param pageSize
	 *            the # of glucose values to get
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<RealTimeGlucose<DateTime>> getRealTimeGlucoseReadingsAfter( DateTime startDateDeviceOrLocal,
			TimestampType localOrDeviceId, int pageSize, ResultFilter boundaries );

	/**
	 * Gets a list a real time glucose values before a specific date
	 * 
	 * @param startDateDeviceOrLocal
	 *            the starting date
	 * @param localOrDeviceId
	 *            the timestamp type the date is given in
	 * @param pageSize
	 *            the # of glucose values to get
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<RealTimeGlucose<DateTime>> getRealTimeGlucoseReadingsBefore( DateTime startDateDeviceOrLocal,
			TimestampType localOrDeviceId, int pageSize, ResultFilter boundaries );

	//================================ Historic Data Methods ================================//

	/**
	 * Gets a list a historic glucose values
	 * 
	 * @param startDateDeviceOrLocal
	 *            the starting date
	 * @param endDateDeviceOrLocal
	 *            the ending date
	 * @param localOrDeviceId
	 *            the timestamp type the dates are given in
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<HistoricGlucose<DateTime>> getHistoricGlucoseReadings( DateTime startDateDeviceOrLocal,
			DateTime endDateDeviceOrLocal, TimestampType localOrDeviceId, ResultFilter boundaries );

	/**
	 * Gets a list a historic glucose values
	 * 
	 * @param pageSize
	 *            the # of glucose values to get
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<HistoricGlucose<DateTime>> getHistoricGlucoseReadingsAfter( int pageSize, ResultFilter boundaries );

	/**
	 * Gets a list a historic glucose values after a specific date
	 * 
	 * @param startDateDeviceOrLocal
	 *            the starting date
	 * @param localOrDevice
	 *            the timestamp type the date is given in
	 * @param pageSize
	 *            the # of glucose values to get
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<HistoricGlucose<DateTime>> getHistoricGlucoseReadingsAfter( DateTime startDateDeviceOrLocal, TimestampType localOrDevice,
			int pageSize, ResultFilter boundaries );

	/**
	 * Gets a list a historic glucose values before a specific date
	 * 
	 * @param startDateLocalOrDevice
	 *            the starting date
	 * @param localOrDeviceId
	 *            the timestamp type the date is given in
	 * @param pageSize
	 *            the # of glucose values to get
	 * @param boundaries
	 *            the search boundaries to filter on
	 */
	List<HistoricGlucose<DateTime>> getHistoricGlucoseReadingsBefore( DateTime startDateLocalOrDevice,
			TimestampType localOrDeviceId, int pageSize, ResultFilter boundaries );

	//================================ Current Data Methods ================================//

	/**
	 * Gets a list a current glucose values within a period of time
	 * 
	 * @param user
	 *            the user whose readings to get
	 * @param startDeviceLocal
	 *            the starting date
	 * @param endDeviceLocal
	 *            the ending date
	 * @param lcoalDeviceUTC
	 *            the timestamp type the dates are given in
	 */
	List<CurrentGlucose<DateTime>> getCurrentGlucoseReadings( User user, DateTime startDeviceLocal,
			DateTime endDeviceLocal, TimestampType lcoalDeviceUTC );

	/**
	 * Turns a block of streamed bytes for the sensor into a current reading. Warmup, expiry,
	 * temperature limits, early attenuation and corrupt responses come back as the listed checked
	 * exceptions.
	 */
	CurrentGlucose<DateTime> processStreamingData( Sensor<DateTime> sensor, byte[] input )
			throws SensorNotActiveException, SensorTerminatedException, SensorResponseCorruptException,
			SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException,
			SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorEarlyAttenuationException;

	/**
	 * Same as the two-argument form, except that input is read starting at offsetFromEndOfHeader,
	 * counted from the end of its header.
	 */
	CurrentGlucose<DateTime> processStreamingData( int offsetFromEndOfHeader, Sensor<DateTime> sensor, byte[] input )
			throws SensorNotActiveException, SensorTerminatedException, SensorResponseCorruptException,
			SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException,
			SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorEarlyAttenuationException;

	/**
	 * Declares exactly the same checked exceptions as processStreamingData, so one catch chain can
	 * serve both the real path and the mock path.
	 */
	CurrentGlucose<DateTime> mockStreamingData( Context context, double mockBloodGlucose, double mockRateOfChange,
			TrendArrow mockTrendArrow, Alarm mockCurrentAlarm, boolean shouldWriteToFile, double localTemperature,
			int mockCnt, int mockIsActiveSensor, int mockHideGlucose )
			throws SensorNotActiveException, SensorTerminatedException, SensorResponseCorruptException,
			SensorInWarmupException, SensorExpiredException, SensorTemperatureTooHighException,
			SensorTemperatureTooLowException, SensorTemporaryProblemException, SensorEarlyAttenuationException;

	/**
	 * Paired with encryptForNorthstar. Both take the key as raw bytes and declare no checked
	 * exception.
	 */
	byte[] decryptForNorthstar( byte[] data, byte[] northstarEncryptionKey );

	/**
	 * Uses the same byte-array key form as decryptForNorthstar.
	 */
	byte[] encryptForNorthstar( byte[] data, byte[] northstarEncryptionKey );

	/**
	 * Takes a public key, which differs from the session key taken by getStreamingUnlockPayload,
	 * and returns an int result.
	 */
	int createSecureStreamingSession( Sensor<DateTime> sensor, byte[] northstarPublicKey );
}
