/*
 * The constants are static finals built once at class load; nothing here changes them, and every
 * reader gets the same configuration objects.
 */
package unnamed;

import com.renrorix.flashglucose.sensorabstractionservice.AlarmConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.AttenuationConfiguration;
import com.renrorix.flashglucose.sensorabstractionservice.NonActionableConfiguration;

import java.util.concurrent.TimeUnit;

/**
 * The fixed inputs the sensor service hands to data processing: glucose alarm levels (mg/dL) and
 * projection time, how long readings stay non-actionable after warm-up, the wait asked for on
 * early signal attenuation, and how long stored records are kept (longConfigValue, ms).
 */
public final class SensorDefaults {

    public static final AlarmConfiguration alarmConfiguration = new AlarmConfiguration(70, 240, 15);

    public static final NonActionableConfiguration nonActionableConfiguration = new NonActionableConfiguration(0);

    public static final AttenuationConfiguration attenuationConfiguration = new AttenuationConfiguration(30);

    /**
     * 90 days is 90 × 86,400,000 = 7,776,000,000 ms, which is beyond the int range, hence a long.
     */
    public static final long longConfigValue = TimeUnit.DAYS.toMillis(90);

    private SensorDefaults() {
    }
}
