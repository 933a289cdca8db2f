/*
 * Forwards each listed j70 operation to whatever getDelegate returns, fetching it again on every
 * call instead of caching it. Only C and b0 can be overridden; the other forwards are final.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public abstract class DelegatingExecutor extends j70 {
    @Override
    public Vh0 C(Or nodeInfo) {
        return getDelegate().C(nodeInfo);
    }

    @Override
    public final Kn E() {
        return getDelegate().E();
    }

    @Override
    public final ScheduledExecutorService H() {
        return getDelegate().H();
    }

    @Override
    public final mS0 I() {
        return getDelegate().I();
    }

    @Override
    public final void R() {
        getDelegate().R();
    }

    @Override
    public void b0(Ps sessionState, Xe0 mapper) {
        getDelegate().b0(sessionState, mapper);
    }

    public abstract j70 getDelegate();

    @Override
    public final String toString() {
        // The toString text is built from a helper given the current delegate under the label
        // "delegate".
        DB helper = uN0.P(this);
        helper.d(getDelegate(), "delegate");
        return helper.toString();
    }

    public DelegatingExecutor(int i) {
        super(i);
    }
}
