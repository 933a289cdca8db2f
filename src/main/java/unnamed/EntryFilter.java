package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Stream filters picked by kind. Kind 0: an agreement the user still has to accept (a missing
 * agreement does not count). Kinds 4 (help entries) and 7 (logbook entries) are not written yet.
 */
public final class EntryFilter implements Predicate<Object>, Function1<Object, Boolean> {
    public final int kind;

    public EntryFilter(int kind) {
        this.kind = kind;
    }

    /** The same test for callers that take a Kotlin function (PredicateAdapter kind 1). */
    @Override
    public Boolean invoke(Object item) {
        return test(item);
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 0:
                return item != null && ((AgreementModel) item).needsAcceptance();
            default:
                throw new UnsupportedOperationException("EntryFilter kind " + kind);
        }
    }
}
