/*
 * Resolves through the owner's delegate, picking the direct or indirect path by kind.
 */
package unnamed;

public final class DispatchingFunction implements Resolver {
    public final int kind;
    public final ResolverOwner owner;

    public DispatchingFunction(ResolverOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object resolve(ResolutionContext resolutionContext) {
        int kind = this.kind;
        // Any nonzero kind takes the indirect path; only 0 resolves directly. The delegate is read
        // anew at each call.
        if (kind != 0) {
            return this.owner.delegate.resolveIndirect(resolutionContext);
        }
        return this.owner.delegate.resolveDirect(resolutionContext);
    }
}
