/*
 * Builds one spoken string: the formatted value and the unit label joined by a space, then a comma
 * and a trend phrase when the arrow is one of the five known directions.
 */
package unnamed;

import android.content.res.Resources;

import com.jaldalin.app.cn.R;
import com.renrorix.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.types.GlucoseUnit;

/**
 * The sentence read aloud for a glucose value: the value in the user's unit, the unit, and the
 * trend in words.
 */
public final class GlucoseSpeech {
    private GlucoseSpeech() {
    }

    public static String spokenText(Resources resources, double glucoseMgDl, GlucoseUnit unit, TrendArrow trendArrow) {
        String text = GlucoseNumberFormat.formatGlucose(glucoseMgDl, unit) + " "
                + resources.getString(GlucoseNumberFormat.getUnitLabelRes(unit));
        int trend;
        // A null arrow is mapped to NOT_DETERMINED so the switch does not throw; it then falls
        // through to default.
        switch (trendArrow == null ? TrendArrow.NOT_DETERMINED : trendArrow) {
            case FALLING_QUICKLY:
                trend = R.string.tts_trend_falling_quickly;
                break;
            case FALLING:
                trend = R.string.tts_trend_falling;
                break;
            case STABLE:
                trend = R.string.tts_trend_stable;
                break;
            case RISING:
                trend = R.string.tts_trend_rising;
                break;
            case RISING_QUICKLY:
                trend = R.string.tts_trend_rising_quickly;
                break;
            default:
                // An undetermined arrow, or any arrow not listed, gives the value and unit only,
                // with no trailing comma.
                return text;
        }
        return text + ", " + resources.getString(trend);
    }
}
