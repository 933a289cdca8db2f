/*
 * Wraps a WrappedModel unchanged, except that isStateful always returns true.
 */
package unnamed;

public final class StatefulCollector extends ModelWrapper {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulCollector(WrappedModel underlying) {
        super(underlying);
    }
}
