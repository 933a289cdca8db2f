/*
 * Forwards a() to the wrapped delegate found by casting itself to Hs0, and prints that delegate
 * under the name delegate.
 */
package unnamed;

public abstract class DelegatingState extends vh0 {
    @Override
    public final uh0 a() {
        return ((Hs0) this).a.a();
    }

    @Override
    public final String toString() {
        DB helper = uN0.P(this);
        helper.d(((Hs0) this).a, "delegate");
        return helper.toString();
    }
}
