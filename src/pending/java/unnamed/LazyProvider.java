/*
 * Zero-argument provider over a module: kind 0 wraps it in a new ModuleContextHolder, and any
 * other kind looks up the BUILT_INS entry and returns its builtIns.
 */
package unnamed;

public final class LazyProvider extends ArityLambda implements Invokable {
    public final ModuleOwner owner;
    public final int kind;

    /**
     * Takes a ModuleContext, so the cast in invoke for kind 0 always holds.
     */
    public LazyProvider(ModuleContext owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return new ModuleContextHolder((ModuleContext) owner);
            default: return ((BuiltInsHolder) owner.lookup(Dispatchers2.BUILT_INS)).builtIns;
        }
    }
}
