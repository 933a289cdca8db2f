/*
 * A Kotlin predicate over PenDoseEntity for use in filters. Each item is cast, so an item that is
 * not a dose throws.
 */
package unnamed;

import com.torvodor.app.database.pas.PenDoseEntity;

import kotlin.jvm.functions.Function1;

/**
 * Checks a dose against the given dose: kind 0 keeps doses taken before it (pen time), kind 1
 * keeps valid doses.
 */
public final class DosePredicate implements Function1<Object, Boolean> {
    public final PenDoseEntity dose;
    public final int kind;

    public DosePredicate(PenDoseEntity dose, int kind) {
        this.dose = dose;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object item) {
        PenDoseEntity other = (PenDoseEntity) item;
        if (kind == 0) {
            // The test is strictly before, so a dose with the same timestamp, the reference dose
            // included, is excluded.
            return other.getRelativeTimeStamp() < dose.getRelativeTimeStamp();
        }
        // Kind 1 and every other kind ignore the reference dose.
        return !other.getInvalid();
    }
}
