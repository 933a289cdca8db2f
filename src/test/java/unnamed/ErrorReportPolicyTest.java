/*
 * Checks which sensor error conditions ErrorReportPolicy.shouldReport passes on, depending on its
 * boolean flag and on how old the last condition is.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvodor.app.types.ErrorCondition;

import org.junit.Test;

public class ErrorReportPolicyTest {

    private static ErrorCondition.LastSasException at(ErrorCondition condition, long ageMillis) {
        // The condition is stamped ageMillis before now, 60,000 for one minute and 600,000 for
        // ten; the other fields are zero.
        return new ErrorCondition.LastSasException(condition, System.currentTimeMillis() - ageMillis, 0L, 0, 0);
    }

    @Test
    public void productionAlarmsReportOnlyRecentSensorConditions() {
        assertTrue(ErrorReportPolicy.shouldReport(true, at(ErrorCondition.TEMP_LOW, 60_000L)));
        assertFalse(ErrorReportPolicy.shouldReport(true, at(ErrorCondition.TEMP_LOW, 600_000L)));
        assertFalse(ErrorReportPolicy.shouldReport(true, at(ErrorCondition.TRANSMISSION_ERROR, 0L)));
    }

    @Test
    public void otherwiseEveryConditionButTransmissionCorruptionAndWarmupReports() {
        assertTrue(ErrorReportPolicy.shouldReport(false, at(ErrorCondition.TEMP_HIGH, 600_000L)));
        assertFalse(ErrorReportPolicy.shouldReport(false, at(ErrorCondition.IN_WARMUP, 0L)));
        assertFalse(ErrorReportPolicy.shouldReport(false, null));
    }
}
