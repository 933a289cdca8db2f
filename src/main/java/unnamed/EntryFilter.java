package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;

import java.util.function.Predicate;

/**
 * Stream filters picked by kind. Kind 0: an agreement the user still has to accept (a missing
 * agreement does not count). Kinds 4 (help entries) and 7 (logbook entries) are not written yet.
 */
public final class EntryFilter implements Predicate<Object> {
    public final int kind;

    public EntryFilter(int kind) {
        this.kind = kind;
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
