/*
 * Completes a SettableResult from entries handed to b, or fails it through a. When an entry
 * qualifies, b sets a new Ud built from the entry's c, e and f and returns true. a passes its
 * exception to setException and returns true.
 */
package unnamed;

public final class TokenHandler implements kP0 {

    public final Predicate3 predicate;
    public final SettableResult _voice;

    public TokenHandler(Predicate3 predicate3, SettableResult settableResult) {
        this.predicate = predicate3;
        this._voice = settableResult;
    }

    @Override
    public final boolean b(ce entry) {
        // Resolves only for entries in state 4 that the predicate does not flag.
        if (entry.b != 4 || this.predicate.test(entry)) {
            return false;
        }
        String token = entry.c;
        // A null token throws instead of completing the result, so the result is left unset.
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this._voice.set(new Ud(token, entry.e, entry.f));
        return true;
    }

    @Override
    public final boolean a(Exception exc) {
        this._voice.setException(exc);
        return true;
    }
}
