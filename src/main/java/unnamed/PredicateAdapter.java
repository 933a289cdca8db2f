/*
 * Tests an item in one of two ways, chosen by kind when the adapter is built.
 */
package unnamed;

import com.torvodor.app.types.LicenseAgreement;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * A predicate chosen by kind: 0 keeps the agreements that still need the user's acceptance (target
 * is the app module wrapping App), 1 asks target, a (Object) -> Boolean, about each item.
 */
public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final Object target;

    public PredicateAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object item) {
        // Only kind 0 takes this branch. Every other kind treats target as a Kotlin function.
        if (this.kind == 0) {
            // The agreement store keeps the answers that the agreement sheets and screen give; the
            // tour and the setup wizard ask the same of it.
            return new EntryFilter(0).test(AgreementSessionKt.storedModel((LicenseAgreement) item));
        }
        // target must be a Function1 that returns a non-null Boolean, because its result is cast
        // and unboxed.
        return (Boolean) ((Function1) this.target).invoke(item);
    }
}
