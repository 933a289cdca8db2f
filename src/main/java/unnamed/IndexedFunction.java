/*
 * Maps a Joda LocalDate to a java.util.Date; only kind 3 is defined.
 */
package unnamed;

import org.joda.time.LocalDate;

import java.util.function.Function;

/** Kind 3: a day (LocalDate) to the Date at its start in the default zone, as the calendar picker takes it. */
public final class IndexedFunction implements Function<Object, Object> {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind != 3) {
            throw new IllegalArgumentException("No function of kind " + kind);
        }
        // toDate gives midnight at the start of the day in the JVM default zone; a value that is
        // not a LocalDate throws ClassCastException.
        return ((LocalDate) value).toDate();
    }
}
