/*
 * Gathers alarm constants: three vibration patterns of two long values each, a fifty-year age cap,
 * and a low-alarm threshold taken from country configuration.
 */
package unnamed;

import com.torvodor.app.core.App;

import org.joda.time.Years;

public abstract class AlarmDefaults2 {
   public static final long[] VIBRATION_SHORT = new long[] {0L, 200L};
   public static final long[] VIBRATION_MEDIUM = new long[] {0L, 300L};
   public static final long[] VIBRATION_LONG = new long[] {0L, 600L};
   public static final Years MAX_AGE = Years.years(50);
   /**
    * Read once when the class is first loaded, so App.countryConfig must already be set up by
    * then; later changes to the setting are not seen.
    */
   public static final int FIXED_LOW_ALARM_DEFAULT = App.countryConfig.getInt(AppSetting.FixedLowAlarmDefaultThreshold);
}
