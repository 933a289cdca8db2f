/*
 * Turns a list of pen doses into a display string in the pattern "EEEEEE, MMM d, hh:mm a". Both
 * methods pick one dose by passing a copy of the list to ClientCallResult.minDoseByErrorCode; a
 * null list gives a null dose. formatDoseTimestamp hands that dose, the pen and the formatter to
 * PenDoseTimestampCoroutine on the IO dispatcher and blocks until it returns a string.
 * formatRelativeDoseTime formats the dose's relative timestamp directly on the calling thread.
 */
package unnamed;

import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class DoseTimeFormatter {

    public static String formatDoseTimestamp(List<PenDoseEntity> dose, PenEntity PenType) {
        try {
            PenDoseEntity penDoseEntity;
            if (dose != null) {
                penDoseEntity = ClientCallResult.minDoseByErrorCode(new ArrayList<>(dose));
            } else {
                penDoseEntity = null;
            }
            FastDateFormat dateFormatter = FastDateFormat.getInstance("EEEEEE, MMM d, hh:mm a", null, null);
            // runBlocking holds the calling thread until the coroutine completes, and its untyped
            // result is cast to String.
            return (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> new PenDoseTimestampCoroutine(penDoseEntity, PenType, dateFormatter).invoke(continuation));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static String formatRelativeDoseTime(List<PenDoseEntity> dose) {

        PenDoseEntity doseEntity = null;
        if (dose != null) {
            doseEntity = ClientCallResult.minDoseByErrorCode(new ArrayList<>(dose));
        }

        final FastDateFormat dateFormatter = FastDateFormat.getInstance("EEEEEE, MMM d, hh:mm a", null, null);
        final String formattedDate = dateFormatter.format((Object) (doseEntity != null ? doseEntity.getRelativeTimeStamp() : null));

        // Kotlin's null check makes a null result fail here instead of reaching the caller.
        Intrinsics.checkNotNullExpressionValue(formattedDate, "format.format(doseEntity?.relativeTimeStamp)");

        return formattedDate;
    }

    // Rethrows checked exceptions (e.g. from runBlocking) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates as is; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
