/*
 * Holds the glucose minimum and maximum, read once from the country configuration when the class
 * first loads.
 */
package unnamed;

import com.torvodor.app.core.App;

public abstract class GlucoseLimits {
    public static final double minGlucose;
    public static final double maxGlucose;
    public static final int zero = 0;

    static {
        minGlucose = App.countryConfig.getDouble(AppSetting.GlucoseMin);
        maxGlucose = App.countryConfig.getDouble(AppSetting.GlucoseMax);
    }
}
