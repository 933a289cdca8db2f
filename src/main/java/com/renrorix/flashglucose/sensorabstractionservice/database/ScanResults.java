/*
 * Collects the records of one scan before they are stored. The sensor and the time change since
 * the last scan are fixed at construction, and each setter or add method wraps its values in the
 * matching entity, bound to that sensor. At most one real-time reading and one real-time error are
 * held, and calling a setter again replaces the earlier entity; historic readings and errors pile
 * up in call order. Each entity takes its checksum when built, and Database.addScanResults then
 * takes the whole object.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.renrorix.flashglucose.sensorabstractionservice.Alarm;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Everything one scan of a sensor stores, gathered so that it can be written in one transaction.
 */
public class ScanResults {

    private final SensorEntity sensor;
    /**
     * Only held and returned here; nothing in this class applies it to any entity's
     * timeChangeBefore.
     */
    private final long timeChangeSinceLastScanInMilliseconds;
    /**
     * Null until setRealTimeReading runs; as far as this class goes, a scan may carry a reading,
     * an error, both or neither.
     */
    private RealTimeReadingEntity realTimeReading;
    private RealTimeErrorEntity realTimeError;
    /**
     * Duplicate sample numbers are not rejected; the same sample added twice yields two entities.
     */
    private final List<HistoricReadingEntity> historicReadings = new ArrayList<HistoricReadingEntity>();
    private final List<HistoricErrorEntity> historicErrors = new ArrayList<HistoricErrorEntity>();

    public ScanResults(final SensorEntity sensor, final long timeChangeSinceLastScanInMilliseconds) {
        this.sensor = sensor;
        this.timeChangeSinceLastScanInMilliseconds = timeChangeSinceLastScanInMilliseconds;
    }

    public void setRealTimeReading(final long timestampUTC,
                                   final long timestampLocal,
                                   final TimeZone timeZone,
                                   final double glucoseValue,
                                   final double rateOfChange,
                                   final TrendArrow trendArrow,
                                   final Alarm alarm,
                                   final boolean isActionable) {
        // Uses this object's sensor, so every entity of the scan points to the same SensorEntity
        // instance.
        realTimeReading = new RealTimeReadingEntity(sensor, timestampUTC, timestampLocal, timeZone,
                                                    glucoseValue, rateOfChange, trendArrow, alarm, isActionable);
    }

    public void setRealTimeError(final long timestampUTC,
                                 final long timestampLocal,
                                 final TimeZone timeZone,
                                 final int dataQuality) {
        // Replaces any error set earlier, just as setRealTimeReading replaces an earlier reading.
        realTimeError = new RealTimeErrorEntity(sensor, timestampUTC, timestampLocal, timeZone, dataQuality);
    }

    public void addHistoricReading(final int sampleNumber,
                                   final long timestampUTC,
                                   final long timestampLocal,
                                   final TimeZone timeZone,
                                   final double glucoseValue) {
        // Each call appends a new entity whose checksum is already computed, so nothing needs
        // finishing before storage.
        historicReadings.add(new HistoricReadingEntity(sensor, sampleNumber, timestampUTC, timestampLocal, timeZone, glucoseValue));
    }

    public void addHistoricError(final int sampleNumber,
                                 final long timestampUTC,
                                 final long timestampLocal,
                                 final TimeZone timeZone,
                                 final int dataQuality) {
        historicErrors.add(new HistoricErrorEntity(sensor, sampleNumber, timestampUTC, timestampLocal, timeZone, dataQuality));
    }

    public SensorEntity getSensor() {
        return sensor;
    }

    public long getTimeChangeSinceLastScanInMilliseconds() {
        return timeChangeSinceLastScanInMilliseconds;
    }

    public RealTimeReadingEntity getRealTimeReading() {
        // May return null when setRealTimeReading was never called; getRealTimeError behaves the
        // same way.
        return realTimeReading;
    }

    public RealTimeErrorEntity getRealTimeError() {
        return realTimeError;
    }

    public List<HistoricReadingEntity> getHistoricReadings() {
        // Returns the live list, not a copy, so entries a caller adds or removes change what this
        // scan stores.
        return historicReadings;
    }

    public List<HistoricErrorEntity> getHistoricErrors() {
        // The same holds here: the list returned is the one addHistoricError appends to.
        return historicErrors;
    }
}
