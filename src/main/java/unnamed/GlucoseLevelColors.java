/*
 * Maps each glucose level band to a pair of color resource ids, background then text. LOW and HIGH
 * share the warning background.
 */
package unnamed;

import com.jaldalin.app.cn.R;

public enum GlucoseLevelColors
{
    /**
     * NONE passes 0 as its background instead of a color resource.
     */
    NONE(0, R.color.black), 
    NEW_SENSOR(R.color.black, R.color.black), 
    VERY_LOW(R.color.theme_glucose_low, R.color.white), 
    LOW(R.color.theme_glucose_warn, R.color.black), 
    NORMAL(R.color.theme_glucose_ok, R.color.black), 
    HIGH(R.color.theme_glucose_warn, R.color.black), 
    VERY_HIGH(R.color.theme_glucose_high, R.color.white);

    public final int backgroundColor;
    public final int textColor;

    private GlucoseLevelColors(final int backgroundColor, final int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}
