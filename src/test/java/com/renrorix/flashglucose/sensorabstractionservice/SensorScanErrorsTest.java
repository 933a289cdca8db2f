/*
 * Maps simulated sensor conditions to the exceptions that activation or scanning throws. Each test
 * sets up the condition on a fresh fixture, activates where needed, waits past the 60-minute
 * warm-up, and expects one exception type or checks its details.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.renrorix.flashglucose.sensorabstractionservice.dataprocessing.DataProcessingResult;
import com.renrorix.flashglucose.sensorabstractionservice.rf.SimulatedSensor;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the scan's error mapping rests on: which sensor condition the service reports as
 * which exception.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorScanErrorsTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own fixture and sensor.
     */
    private final SensorFixture fixture = new SensorFixture();

    private void activateAndWear(int minutes) throws Exception {
        fixture.activate();
        fixture.minutesPass(minutes);
    }

    @Test(expected = SensorNotActiveException.class)
    public void sensorStartedElsewhereMustBeActivatedFirst() throws Exception {
        // The sensor was never activated through this service.
        fixture.scan();
    }

    @Test(expected = SensorExpiredException.class)
    public void sensorPastItsWearDurationHasExpired() throws Exception {
        // 14 days is 20,160 minutes; one more puts the sensor just past its wear duration.
        activateAndWear((int) TimeUnit.DAYS.toMinutes(14) + 1);
        fixture.scan();
    }

    @Test(expected = SensorTemperatureTooHighException.class)
    public void readingTakenTooHotIsRefused() throws Exception {
        // Set before activation, so every reading the sensor reports carries this quality.
        fixture.sensor.setDataQuality(DataQuality.TEMP_HIGH.getValue());
        // 120 minutes is well past the 60-minute warm-up, so the scan does not stop at the warm-up
        // check.
        activateAndWear(120);
        fixture.scan();
    }

    @Test
    public void earlySignalAttenuationAsksToWait() throws Exception {
        fixture.sensor.setDataQuality(DataQuality.SENSOR_SIGNAL_LOW.getValue());
        activateAndWear(120);
        try {
            fixture.scan();
            fail("a weak signal in the first hours means waiting");
        } catch (SensorEarlyAttenuationException expected) {
            // A 30-minute wait is 1,800,000 ms.
            assertEquals(TimeUnit.MINUTES.toMillis(30), expected.getTimeToWaitInMilliseconds());
        }
    }

    @Test
    public void removedSensorIsTerminated() throws Exception {
        activateAndWear(120);
        fixture.sensor.remove();
        try {
            fixture.scan();
            fail("a removed sensor is terminated");
        } catch (SensorTerminatedException expected) {
            assertEquals(DataProcessingResult.TERMINATE_SENSOR_ERROR_TERMINATED_STATE.getExtendedErrorCode(),
                         expected.getExtendedErrorCode());
        }
        // The termination is stored: the user's first sensor is now recorded as ended early.
        assertTrue(fixture.service.getSensors(fixture.user).get(0).getEndedEarly());
    }

    @Test(expected = SensorRfTransmissionErrorException.class)
    public void sensorOutOfTheReadersFieldIsATransmissionError() throws Exception {
        activateAndWear(120);
        // Takes the sensor out of the reader's field after activation, so only the scan fails.
        SimulatedSensor.withdraw(fixture.sensor);
        fixture.scan();
    }

    @Test(expected = SensorResponseCorruptException.class)
    public void memoryGarbledOnTheWayIsACorruptResponse() throws Exception {
        activateAndWear(120);
        // Garbles one read, which is enough to corrupt the scan's response.
        fixture.sensor.garbleReads(1);
        fixture.scan();
    }

    @Test(expected = SensorNotCompatibleException.class)
    public void generationOutsideTheSupportedSetIsNotCompatible() throws Exception {
        // A mask of 1 << 4 (16) excludes the sensor's generation, so activation itself fails.
        new SensorFixture(1 << 4, false, true).activate();
    }

    @Test(expected = SensorNotCompatibleVitaminCException.class)
    public void vitaminCSensitiveSensorIsRefusedWhereOnlyResistantOnesAreAllowed() throws Exception {
        // The service accepts only vitamin-C-resistant sensors and this sensor is not one.
        new SensorFixture(1, true, false).activate();
    }
}
