/*
 * Runs the full Gen2 flow. The test builds a service that supports only generation mask 1 << 9,
 * activates a sensor over NFC, and ages it 75 minutes. It then does the Bluetooth login with the
 * service's unlock payload, opens a streaming session, and decodes one notification batch into
 * current glucose. The check ends by confirming the service stored that value as the latest
 * reading.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.nfc.Tag;

import com.renrorix.flashglucose.sensorabstractionservice.database.AndroidSqliteDatabase;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingFactory;
import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingType;
import com.renrorix.flashglucose.sensorabstractionservice.mathruntimechecks.DefaultMathRuntimeChecks;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcOsFunctions;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcRfModule;
import com.renrorix.flashglucose.sensorabstractionservice.rf.DefaultNfcRfModuleGen2;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedBluetoothSensor;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.JodaTimeOfDayAdapter;
import unnamed.SensorDefaults;

/**
 * A Gen2 sensor activated by NFC, then the Bluetooth handshake, and a streaming packet that
 * becomes the current glucose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorStreamingTest {

    /**
     * The clock reads this field on every call; the test moves it in step with the sensor.
     */
    private long now = 1_700_000_000_000L;

    /**
     * Concatenates the pieces in order; an empty list gives an empty array.
     */
    private static byte[] joined(List<byte[]> pieces) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] piece : pieces) {
            out.write(piece, 0, piece.length);
        }
        return out.toByteArray();
    }

    @Test
    public void streamedPacketBecomesCurrentGlucose() throws Exception {
        TimeOsFunctions clock = new TimeOsFunctions() {
            @Override
            public Date getCurrentTime() {
                return new Date(now);
            }
        };
        DefaultNfcOsFunctions radio = new DefaultNfcOsFunctions();
        // A mask of 1 << 9 (512) selects the generation this sensor reports; this shorter
        // constructor leaves out the vitamin C and patch arguments.
        DefaultSensorAbstractionService<DateTime> service = new DefaultSensorAbstractionService<DateTime>(
                ApplicationRegion.CN, new JodaTimeOfDayAdapter(),
                new AndroidSqliteDatabase(null, RuntimeEnvironment.getApplication()),
                DataProcessingFactory.getDataProcessing(DataProcessingType.APOLLO_PG2),
                new DefaultMathRuntimeChecks(), new DefaultNfcRfModule(radio), clock,
                SensorDefaults.alarmConfiguration, SensorDefaults.nonActionableConfiguration, new GlucoseValueRange(40, 500),
                SensorDefaults.attenuationConfiguration, SensorDefaults.longConfigValue, 1, 0, (1 << 9), 0);
        // The Gen2 module shares the radio with the first module, so both reach the same tag.
        service.setGen2RfModule(new DefaultNfcRfModuleGen2(radio));
        User user = service.createUser("user");
        // 15 * 24 is 360 hours, a day longer than the fixture's sensor.
        SimulatedSensor sensor = new SimulatedSensor(new byte[] {(byte) 0xA1, 0x52, 0x63, (byte) 0x94, 0x05, 0x16, 0x07, (byte) 0xE0},
                                                     0x39, 60, 15 * 24, true);
        Tag tag = SimulatedSensor.place(sensor);
        // Activation runs on its own thread, as in the fixture, and get waits for the result.
        Sensor<DateTime> started = Executors.newSingleThreadExecutor().submit(
                () -> service.activateSensor(tag, user, (serial, age, warmup) -> true, serial -> true, serial -> { }, null)).get();
        assertEquals(Sensor.SECURITY_GENERATION_2, started.getSecurityGeneration());
        sensor.setGlucose(64);
        // 75 minutes takes the sensor past its 60-minute warm-up; the clock moves by the same
        // amount.
        sensor.advanceMinutes(75);
        now += TimeUnit.MINUTES.toMillis(75);

        SimulatedBluetoothSensor bluetooth = new SimulatedBluetoothSensor(sensor, true);
        // The first reply to the opening login write is the sensor's challenge.
        byte[] challenge = bluetooth.writeLogin(new byte[] {32}).get(0);
        byte[] answer = service.getStreamingUnlockPayload(started, challenge);
        // The replies to the answer are joined into one buffer; a positive context means the
        // session was opened.
        int context = service.createSecureStreamingSession(started, joined(bluetooth.writeLogin(answer)));
        assertTrue(context > 0);
        // All raw data notifications are joined and decoded as one packet within that session.
        CurrentGlucose<DateTime> current = service.processStreamingData(context, started, joined(bluetooth.rawDataNotifications()));

        // A constant 64 should read as stable and trigger the low-glucose alarm.
        assertEquals(64.0, current.getGlucoseValue(), 0.5);
        assertEquals(TrendArrow.STABLE, current.getTrendArrow());
        assertEquals(Alarm.LOW_GLUCOSE, current.getAlarm());
        // The decoded value is also stored as the sensor's latest current reading, matching
        // exactly.
        assertEquals(current.getGlucoseValue(), service.getLatestCurrentGlucoseReading(started).getGlucoseValue(), 0);
    }
}
