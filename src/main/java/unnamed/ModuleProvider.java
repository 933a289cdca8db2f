/*
 * get returns the same stored module on every call; kind is stored alongside it, but get does not
 * use it.
 */
package unnamed;

/**
 * Provides the module it was made with; the kind tells the providers of one module apart.
 */
public final class ModuleProvider implements ValueProvider {
    public final MultiTypeWrapper module;
    public final int kind;

    public ModuleProvider(MultiTypeWrapper module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return module;
    }
}
