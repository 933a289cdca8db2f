/*
 * Turns a countdown's remaining milliseconds into clock text.
 */
package unnamed;

import android.text.format.DateUtils;

/**
 * Shows the time left as MM:SS, or H:MM:SS from one hour on.
 */
public final class ElapsedTimeFormatter implements CountDownFormatter {
    @Override
    public String format(long millisRemaining) {
        // Whole seconds only: 59,999 ms shows 00:59, and 3,725,000 ms shows 1:02:05.
        return DateUtils.formatElapsedTime(millisRemaining / 1000L);
    }
}
