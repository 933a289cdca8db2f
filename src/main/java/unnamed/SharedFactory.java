/*
 * Each get calls primary.get() anew, so any caching belongs to the primary provider. The secondary
 * provider, the uncached module provider and kind are only stored, and nothing here reads them.
 */
package unnamed;

/**
 * A factory over the three base providers of a module; it gives the primary provider's value.
 */
public final class SharedFactory implements ValueProvider {
    public final ValueProvider primary;
    public final ValueProvider secondary;
    public final ModuleProvider uncached;
    public final int kind;

    public SharedFactory(ValueProvider primary, ValueProvider secondary, ModuleProvider uncached, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.uncached = uncached;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return primary.get();
    }
}
