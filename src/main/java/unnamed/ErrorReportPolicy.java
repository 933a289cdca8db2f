/*
 * Decides whether the last recorded exception should be reported. A missing exception or the
 * condition NONE never reports. For a production alarm, only TEMPORARY_PROBLEM, TEMP_HIGH,
 * TEMP_LOW and EARLY_ATTENUATION qualify, and only while recent. For any other alarm, every
 * condition qualifies except TRANSMISSION_ERROR, RESPONSE_CORRUPT and IN_WARMUP.
 */
package unnamed;

import com.torvodor.app.types.ErrorCondition;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorReportPolicy {

    public static boolean shouldReport(boolean isProductionAlarm, ErrorCondition.LastSasException lastSasException) {
        boolean result = false;

        // A null exception and a null condition both become NONE, so the check below treats them
        // alike.
        ErrorCondition lastKnownCondition = null;
        if (lastSasException != null) {
            lastKnownCondition = lastSasException.getErrorCondition();
        }
        if (lastKnownCondition == null) {
            lastKnownCondition = ErrorCondition.NONE;
        }

        if (
            lastKnownCondition != ErrorCondition.NONE
                    && lastSasException != null
        ) {
            if (isProductionAlarm) {
                if (
                    lastSasException.getErrorCondition() == ErrorCondition.TEMPORARY_PROBLEM
                        || lastSasException.getErrorCondition() == ErrorCondition.TEMP_HIGH
                        || lastSasException.getErrorCondition() == ErrorCondition.TEMP_LOW
                        || lastSasException.getErrorCondition() == ErrorCondition.EARLY_ATTENUATION
                ) {
                    // Example: an exception 360000 ms old falls outside the 300000 ms window and
                    // is only logged, while one 120000 ms old is reported.
                    long exceptionTime = lastSasException.getExceptionTime();
                    // Conditions older than five minutes are no longer reported
                    if (exceptionTime < new Date().getTime() - 300000L) {
                        Logger2.log("Error is to old to report " + lastSasException.getErrorCondition());
                    } else {
                        result = true;
                    }
                }
            } else {
                ErrorCondition errorCondition = lastSasException.getErrorCondition();
                Intrinsics.checkNotNullParameter(errorCondition, "errorCondition");
                result = errorCondition != ErrorCondition.TRANSMISSION_ERROR
                        && errorCondition != ErrorCondition.RESPONSE_CORRUPT
                        && errorCondition != ErrorCondition.IN_WARMUP;
            }
        }

        return result;
    }
}
