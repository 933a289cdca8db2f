/*
 * Activates a simulated sensor, checks that an early scan is refused during warm-up, and checks
 * that a later scan stores a real-time reading with its trend and alarm plus history.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sensor service against a simulated sensor: activation by NFC, warm-up, and a scan that
 * stores a reading with its trend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorScanTest {

    private final SensorFixture fixture = new SensorFixture();
    /**
     * The same sensor object the fixture's tag exposes, so changes made here reach the service.
     */
    private final SimulatedSensor sensor = fixture.sensor;

    @Test
    public void activatingNewSensorStartsItsWarmup() throws Exception {
        Sensor<DateTime> started = fixture.activate();

        // The start time is the fixture clock at the moment of activation.
        assertEquals(fixture.now, started.getSensorStartTime().getTime());
        // The warm-up ends 60 minutes after start, the value the fixture gives the sensor.
        assertEquals(fixture.now + TimeUnit.MINUTES.toMillis(60), started.getWarmupEndTime().getTime());
        assertTrue(sensor.isStreamingEnabled());
        // 10 minutes is still inside the 60-minute warm-up.
        fixture.minutesPass(10);
        try {
            fixture.scan();
            fail("a sensor ten minutes old is still warming up");
        } catch (SensorInWarmupException expected) {
            assertEquals(started, expected.getSensor());
        }
    }

    @Test
    public void scanOfActiveSensorStoresReadingWithTrend() throws Exception {
        Sensor<DateTime> started = fixture.activate();
        // Selecting the sensor is what makes the reading report isFromSelectedSensor.
        fixture.service.selectSensor(started);
        // 90 minutes puts the sensor past its warm-up before the readings below are taken.
        fixture.minutesPass(90);
        for (int minute = 0; minute < 15; minute++) {
            // Glucose rises 2.5 per minute from 120 and reaches 120 + 2.5 * 14 = 155 at the last
            // minute.
            sensor.setGlucose(120 + 2.5 * minute);
            fixture.minutesPass(1);
        }

        fixture.scan();

        RealTimeGlucose<DateTime> reading = fixture.service.getLatestRealTimeGlucoseReading(started);
        // The last value set, 155, within 0.5.
        assertEquals(155.0, reading.getGlucoseValue(), 0.5);
        // A steady climb of 2.5 per minute is expected to show as the fastest rising arrow.
        assertEquals(TrendArrow.RISING_QUICKLY, reading.getTrendArrow());
        assertEquals(Alarm.GLUCOSE_OK, reading.getAlarm());
        assertTrue(reading.isFromSelectedSensor());
        // The scan also stores history readings, not just the current value.
        assertFalse(fixture.service.getHistoricGlucoseReadingsAfter(fixture.user, 0, ResultFilter.ALL).isEmpty());
    }
}
