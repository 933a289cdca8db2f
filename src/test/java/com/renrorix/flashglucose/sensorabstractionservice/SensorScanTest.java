package com.renrorix.flashglucose.sensorabstractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.nfc.Tag;



import com.renrorix.flashglucose.sensorabstractionservice.database.AndroidSqliteDatabase;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingFactory;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingType;
import com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks.DefaultMathRuntimeChecks;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcRfModule;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.JodaTimeOfDayAdapter;

/**
 * The sensor service against a simulated sensor: activation by NFC, warm-up, and a scan that
 * stores a reading with its trend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorScanTest {

    private long now = 1_700_000_000_000L;
    private DefaultSensorAbstractionService<DateTime> service;
    private User user;
    private SimulatedSensor sensor;
    private Tag tag;

    @Before
    public void setUp() {
        TimeOsFunctions clock = new TimeOsFunctions() {
            @Override
            public Date getCurrentTime() {
                return new Date(now);
            }

            @Override
            public TimeZone getCurrentTimeZone() {
                return TimeZone.getTimeZone("Europe/Paris");
            }
        };
        service = new DefaultSensorAbstractionService<DateTime>(
                ApplicationRegion.LEVEL_1, new JodaTimeOfDayAdapter(),
                new AndroidSqliteDatabase(null, RuntimeEnvironment.getApplication()),
                DataProcessingFactory.getDataProcessing(DataProcessingType.APOLLO_PG2),
                new DefaultMathRuntimeChecks(), new DefaultNfcRfModule(new DefaultNfcOsFunctions()), clock,
                new AlarmConfiguration(70, 240, 15), new NonActionableConfiguration(0), new GlucoseValueRange(40, 500),
                new AttenuationConfiguration(30), TimeUnit.DAYS.toMillis(90), 1, 0, 1, 0);
        user = service.createUser("user");
        sensor = new SimulatedSensor(new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x07, (byte) 0xE0}, 0x30, 60, 14 * 24, true);
        tag = SimulatedSensor.place(sensor);
    }

    private <V> V offMainThread(Callable<V> call) throws Exception {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    private Sensor<DateTime> activate() throws Exception {
        return offMainThread(() -> service.activateSensor(tag, user, (serial, age, warmup) -> true,
                                                          serial -> true, serial -> { }, null));
    }

    private void minutesPass(int minutes) {
        sensor.advanceMinutes(minutes);
        now += TimeUnit.MINUTES.toMillis(minutes);
    }

    @Test
    public void activatingNewSensorStartsItsWarmup() throws Exception {
        Sensor<DateTime> started = activate();

        assertEquals(now, started.getSensorStartTime().getTime());
        assertEquals(now + TimeUnit.MINUTES.toMillis(60), started.getWarmupEndTime().getTime());
        assertTrue(sensor.isStreamingEnabled());
        minutesPass(10);
        try {
            offMainThread(() -> service.scanSensor(tag));
            fail("a sensor ten minutes old is still warming up");
        } catch (SensorInWarmupException expected) {
            assertEquals(started, expected.getSensor());
        }
    }

    @Test
    public void scanOfActiveSensorStoresReadingWithTrend() throws Exception {
        Sensor<DateTime> started = activate();
        service.selectSensor(started);
        minutesPass(90);
        for (int minute = 0; minute < 15; minute++) {
            sensor.setGlucose(120 + 2.5 * minute);
            minutesPass(1);
        }

        offMainThread(() -> service.scanSensor(tag));

        RealTimeGlucose<DateTime> reading = service.getLatestRealTimeGlucoseReading(started);
        assertEquals(155.0, reading.getGlucoseValue(), 0.5);
        assertEquals(TrendArrow.RISING_QUICKLY, reading.getTrendArrow());
        assertEquals(Alarm.GLUCOSE_OK, reading.getAlarm());
        assertTrue(reading.isFromSelectedSensor());
        assertFalse(service.getHistoricGlucoseReadingsAfter(user, 0, ResultFilter.ALL).isEmpty());
    }
}
