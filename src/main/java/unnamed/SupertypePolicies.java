/*
 * Holds shared SupertypePolicy constants; NONE throws UnsupportedOperationException if a walk ever
 * asks it to transform a type.
 */
package unnamed;

/**
 * Ready-made supertype policies. NONE walks no further.
 */
public final class SupertypePolicies {
    public static final SupertypePolicy NONE = (state, type) -> {
        throw new UnsupportedOperationException("Should not be called");
    };

    private SupertypePolicies() {
    }
}
