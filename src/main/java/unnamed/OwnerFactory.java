/*
 * A provider whose kind picks what get builds. Every call returns a new object, and any kind other
 * than 0 gives the lifecycle tracker.
 */
package unnamed;

/**
 * kind 0 builds the app clock that screens take eagerly; kind 1 builds the activity lifecycle
 * tracker that App registers.
 */
public final class OwnerFactory implements ValueProvider {
    public final OwnerHolder module;
    public final int kind;

    public OwnerFactory(OwnerHolder module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // getClass() only checks that the module is not null; it throws if it is.
        this.module.getClass();
        if (this.kind == 0) {
            return new Clock();
        }
        return new ActivityLifecycleTracker();
    }
}
