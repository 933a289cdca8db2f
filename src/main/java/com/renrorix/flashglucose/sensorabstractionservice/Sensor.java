/*
 * Holds a stored sensor's identity, start time and wear settings, and derives warm-up end and
 * expiry by adding minute counts to the start Date. All fields are final and set once by the
 * constructor; equality and hashing use only id and serial number, so two objects differing in
 * uniqueId, user or any other field still compare equal.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A sensor as stored by the service. Warm-up ends and the sensor expires a fixed number of minutes
 * after its start. Two sensors are equal when they have the same record id and serial number.
 */
public class Sensor<T> implements Serializable {

    /**
     * Named values for the securityGeneration passed to the constructor.
     */
    public static final int SECURITY_GENERATION_1 = 1;

    public static final int SECURITY_GENERATION_2 = 2;

    private final int id;
    private final long uniqueId;
    private final User user;
    private final String serialNumber;
    private final byte[] bleAddress;
    private final T sensorStartTimestampUTC;
    private final T sensorStartTimestampLocal;
    private final TimeZone sensorStartTimeZone;
    /**
     * Plain Date used for the derived times; getWarmupEndTime and getExpireTime fail with
     * NullPointerException if it is null.
     */
    private final Date sensorStartTime;
    private final boolean streamingAvailable;
    private final int warmupPeriodInMinutes;
    private final int wearDurationInMinutes;
    private final boolean endedEarly;
    private final int securityGeneration;
    private final boolean isOperatingInStreamingMode;

    public Sensor(final int id,
                  final long uniqueId,
                  final User user,
                  final String serialNumber,
                  final byte[] bleAddress,
                  final T sensorStartTimestampUTC,
                  final T sensorStartTimestampLocal,
                  final TimeZone sensorStartTimeZone,
                  final Date sensorStartTime,
                  final boolean streamingAvailable,
                  final int warmupPeriodInMinutes,
                  final int wearDurationInMinutes,
                  final boolean endedEarly,
                  final int securityGeneration,
                  final boolean isOperatingInStreamingMode) {
        this.id = id;
        this.uniqueId = uniqueId;
        this.user = user;
        this.serialNumber = serialNumber;
        this.bleAddress = bleAddress;
        this.sensorStartTimestampUTC = sensorStartTimestampUTC;
        this.sensorStartTimestampLocal = sensorStartTimestampLocal;
        this.sensorStartTimeZone = sensorStartTimeZone;
        this.sensorStartTime = sensorStartTime;
        this.streamingAvailable = streamingAvailable;
        this.warmupPeriodInMinutes = warmupPeriodInMinutes;
        this.wearDurationInMinutes = wearDurationInMinutes;
        this.endedEarly = endedEarly;
        this.securityGeneration = securityGeneration;
        this.isOperatingInStreamingMode = isOperatingInStreamingMode;
    }

    public int getId() {
        return id;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public User getUser() {
        return user;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public byte[] getBleAddress() {
        return bleAddress;
    }

    public T getSensorStartTimestampUTC() {
        return sensorStartTimestampUTC;
    }

    public T getSensorStartTimestampLocal() {
        return sensorStartTimestampLocal;
    }

    public TimeZone getSensorStartTimeZone() {
        return sensorStartTimeZone;
    }

    public Date getSensorStartTime() {
        return sensorStartTime;
    }

    public Date getWarmupEndTime() {
        // Returns a new Date on each call. Example: 60 minutes becomes 3,600,000 ms added to the
        // start, so a 10:00 start gives 11:00.
        return new Date(sensorStartTime.getTime() + TimeUnit.MINUTES.toMillis(warmupPeriodInMinutes));
    }

    public Date getExpireTime() {
        // Uses only start time and wear duration, so endedEarly does not change it. Example: 1440
        // minutes adds 86,400,000 ms, one day after the start.
        return new Date(sensorStartTime.getTime() + TimeUnit.MINUTES.toMillis(wearDurationInMinutes));
    }

    public boolean getStreamingAvailable() {
        return streamingAvailable;
    }

    public boolean getEndedEarly() {
        return endedEarly;
    }

    public int getSecurityGeneration() {
        return securityGeneration;
    }

    public boolean getIsOperatingInStreamingMode() {
        return isOperatingInStreamingMode;
    }

    @Override
    public boolean equals(final Object other) {
        // instanceof rejects null and non-Sensor objects; the type argument is ignored, so a
        // Sensor<A> can equal a Sensor<B>. A null serialNumber here throws NullPointerException.
        if (!(other instanceof Sensor)) {
            return false;
        }
        final Sensor<?> sensor = (Sensor<?>) other;
        return id == sensor.id && serialNumber.equals(sensor.serialNumber);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals so equal sensors hash alike; example: id 2
        // gives 62 plus the serial's hash.
        return 31 * id + serialNumber.hashCode();
    }

    @Override
    public String toString() {
        // Omits id and uniqueId; Arrays.toString prints each address byte as a signed decimal, or
        // null when there is no array.
        return "Sensor(" + serialNumber + ", ble=" + Arrays.toString(bleAddress) + ")";
    }
}
