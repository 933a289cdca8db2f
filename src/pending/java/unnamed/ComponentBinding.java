/*
 * Immutable pair of a component class and the rank provider that handles it.
 */
package unnamed;

public final class ComponentBinding {
    public final Class componentClass;
    public final IntRankProvider handler;

    public ComponentBinding(Class cls, IntRankProvider intRankProvider) {
        this.componentClass = cls;
        this.handler = intRankProvider;
    }
}
