/*
 * A StateTypePolicy that has three shared instances differing only in kind. createTween checks
 * that both arguments are non-null. Kind 0 then asks the state's resolver for resolveForward, kind
 * 1 throws, and any other kind asks for resolveFallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StateTypeResolver extends StateTypePolicy {
    /**
     * Shared instances; kind 0 is forward, 1 is unsupported and 2 is fallback.
     */
    public static final StateTypeResolver forwardResolver = new StateTypeResolver(0);
    public static final StateTypeResolver unsupportedResolver = new StateTypeResolver(1);
    public static final StateTypeResolver fallbackResolver = new StateTypeResolver(2);
    /**
     * Any value other than 0 or 1 behaves like 2.
     */
    public final int kind;

    public StateTypeResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public final ResolvedType createTween(ResolverState resolverState, FlexPropertyTween flexPropertyTween) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(resolverState, "state");
                Intrinsics.checkNotNullParameter(flexPropertyTween, "type");
                // The result comes from the resolver held by the state.
                return resolverState.resolver.resolveForward(flexPropertyTween);
            case 1:
                Intrinsics.checkNotNullParameter(resolverState, "state");
                Intrinsics.checkNotNullParameter(flexPropertyTween, "type");
                // The argument checks still run first, so null arguments fail before this
                // exception.
                throw new UnsupportedOperationException("Should not be called");
            default:
                Intrinsics.checkNotNullParameter(resolverState, "state");
                Intrinsics.checkNotNullParameter(flexPropertyTween, "type");
                return resolverState.resolver.resolveFallback(flexPropertyTween);
        }
    }
}
