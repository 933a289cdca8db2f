/*
 * Timeout that ignores every setting. Its setters return the same instance for chaining, and
 * clearDeadline does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpTimeout extends Timeout {

    @Override
    public final Timeout setTimeout(long timeout, TimeUnit unit) {
        // A null unit is still rejected.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }

    @Override
    public final Timeout setDeadlineNanos(long deadlineNanos) {
        return this;
    }

    @Override
    public final void clearDeadline() {
    }
}
