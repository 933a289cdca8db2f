/*
 * Two tests pin the rule of GlucoseThresholdAlert, built each time with threshold 70 and tolerance
 * 10, once for mg/dL and once for mmol/L; isAlertTriggered decides raising and isOutOfRange
 * decides the end of the episode.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The glucose alarm rule: a low alarm raises below its threshold only while enabled, and its
 * episode ends only once glucose is back above the threshold plus the tolerance. In mmol/L the
 * comparison is made on the values as shown, one decimal.
 */
public class GlucoseThresholdAlertTest {

    private static final int LOW = 2;

    @Test
    public void lowAlarmRaisesBelowThresholdAndEndsAboveTolerance() {
        // With threshold 70 and tolerance 10 the episode ends above 80, so 79 keeps it going and
        // 81 ends it.
        GlucoseThresholdAlert low = new GlucoseThresholdAlert(true, 70f, LOW, 10.0, true);

        assertTrue(low.isAlertTriggered(65));
        assertFalse(low.isAlertTriggered(70));
        assertFalse("no reading raises nothing", low.isAlertTriggered(0));
        assertFalse(new GlucoseThresholdAlert(false, 70f, LOW, 10.0, true).isAlertTriggered(65));
        assertFalse(low.isOutOfRange(79));
        assertTrue(low.isOutOfRange(81));
    }

    @Test
    public void mmolAlarmComparesShownValues() {
        GlucoseThresholdAlert low = new GlucoseThresholdAlert(true, 70f, LOW, 10.0, false);

        // 68 mg/dL shows as 3.8, below the threshold's 3.9, so it raises.
        assertTrue(low.isAlertTriggered(68));
        assertFalse("70.5 mg/dL shows as the threshold, 3.9", low.isAlertTriggered(70.5));
    }
}
