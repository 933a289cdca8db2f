/*
 * Builds one sensor service over an app-backed database, a simulated sensor placed on an NFC tag,
 * and a clock controlled by the test. minutesPass ages the sensor and the phone clock together.
 * activate and scan run the service's NFC calls on a separate thread and return their result or
 * rethrow their exception. Constructor flags set the supported generations and the vitamin C rules
 * for the error tests.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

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
import org.robolectric.RuntimeEnvironment;

import unnamed.JodaTimeOfDayAdapter;
import unnamed.SensorDefaults;

/**
 * The sensor service wired to the simulated sensor, a phone clock the test moves, and NFC work
 * run off the main thread as the service requires.
 */
class SensorFixture {

    /**
     * The clock reads this field on every call, so changing it changes the time the service sees.
     */
    long now = 1_700_000_000_000L;
    final DefaultSensorAbstractionService<DateTime> service;
    final User user;
    final SimulatedSensor sensor;
    final Tag tag;

    SensorFixture(int supportedTypeThreeGenerations, boolean vitaminCOnly, boolean sensorVitaminCResistant) {
        TimeOsFunctions clock = new TimeOsFunctions() {
            @Override
            public Date getCurrentTime() {
                return new Date(now);
            }

            @Override
            public TimeZone getCurrentTimeZone() {
                // A fixed zone keeps local-time results independent of the machine running the
                // tests.
                return TimeZone.getTimeZone("Europe/Paris");
            }
        };
        // The three constructor parameters go into the service's supported-generations and
        // vitamin-C arguments; the values around them are shared defaults.
        service = new DefaultSensorAbstractionService<DateTime>(
                ApplicationRegion.CN, new JodaTimeOfDayAdapter(),
                new AndroidSqliteDatabase(null, RuntimeEnvironment.getApplication()),
                DataProcessingFactory.getDataProcessing(DataProcessingType.APOLLO_PG2),
                new DefaultMathRuntimeChecks(), new DefaultNfcRfModule(new DefaultNfcOsFunctions()), clock,
                SensorDefaults.alarmConfiguration, SensorDefaults.nonActionableConfiguration, new GlucoseValueRange(40, 500),
                SensorDefaults.attenuationConfiguration, SensorDefaults.longConfigValue, 1, 0, supportedTypeThreeGenerations, 0,
                vitaminCOnly, false, PatchEventHandler.IGNORE, false);
        user = service.createUser("user");
        // The 60 and 14 * 24 match the 60-minute warm-up and the 14-day wear that the tests check.
        sensor = new SimulatedSensor(new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x07, (byte) 0xE0}, 0x30, 60, 14 * 24,
                                     sensorVitaminCResistant);
        // Putting the sensor on a tag lets the service reach it as if over NFC.
        tag = SimulatedSensor.place(sensor);
    }

    SensorFixture() {
        // The default supports generation mask 1, is not vitamin-C-only, and uses a resistant
        // sensor, so activation succeeds.
        this(1, false, true);
    }

    static <V> V offMainThread(Callable<V> call) throws Exception {
        try {
            // Creates a new single-thread executor for each call; get blocks until the call
            // finishes.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            // Unwraps the executor's wrapper so expected-exception tests see the service's own
            // exception.
            throw (Exception) e.getCause();
        }
    }

    Sensor<DateTime> activate() throws Exception {
        // Every confirmation callback agrees and the last argument is null, so activation never
        // stops to ask.
        return offMainThread(() -> service.activateSensor(tag, user, (serial, age, warmup) -> true,
                                                          serial -> true, serial -> { }, null));
    }

    Sensor<DateTime> scan() throws Exception {
        return offMainThread(() -> service.scanSensor(tag));
    }

    /**
     * Advances the sensor's age and the phone clock by the same amount so they stay in step.
     */
    void minutesPass(int minutes) {
        sensor.advanceMinutes(minutes);
        now += TimeUnit.MINUTES.toMillis(minutes);
    }
}
