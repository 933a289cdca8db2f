/*
 * A function chosen by kind; only kind 0 exists, and any other kind throws. It returns a new list
 * of the input days that fall from first to last, in input order.
 */
package unnamed;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/** Kind 0: of the days with data, those from first to last (both included). */
public final class ChartMapper implements Function {
    public final int kind;
    public final LocalDate first;
    public final LocalDate last;

    public ChartMapper(int kind, LocalDate first, LocalDate last) {
        this.kind = kind;
        this.first = first;
        this.last = last;
    }

    @Override
    public final Object apply(Object obj) {
        if (this.kind != 0) {
            throw new IllegalArgumentException("No mapping of kind " + this.kind);
        }
        List days = new ArrayList();
        for (Object item : (List) obj) {
            LocalDate day = (LocalDate) item;
            // Both ends count: with first on the 1st and last on the 7th, the 1st and 7th stay and
            // the 8th is dropped.
            if (!day.isBefore(first) && !day.isAfter(last)) {
                days.add(day);
            }
        }
        return days;
    }
}
