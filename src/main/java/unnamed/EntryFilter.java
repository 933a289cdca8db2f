/*
 * Provides one test usable both as a Java predicate and as a Kotlin function. The kind chosen at
 * construction picks the rule, and invoke only boxes the answer from test.
 */
package unnamed;

import com.torvodor.app.agreements.models.AgreementModel;
import com.torvodor.app.types.LicenseAgreement;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Stream filters picked by kind. Kind 0: an agreement the user still has to accept (a missing
 * agreement does not count). Kind 4: an entry injected into the help screen that is an agreement,
 * the entries it makes rows of (HelpItemMapper kind 2).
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
                // Null is refused before the cast, so a missing agreement is simply filtered out.
                return item != null && ((AgreementModel) item).needsAcceptance();
            case 4:
                return item instanceof LicenseAgreement;
            // An unknown kind can be built but throws on its first test, not at construction.
            default:
                throw new UnsupportedOperationException("EntryFilter kind " + kind);
        }
    }
}
