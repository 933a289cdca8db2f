/*
 * Immutable holder for one boolean; both constructors set only enabled, so they give equal flags
 * for the same boolean.
 */
package unnamed;

public final class BooleanFlag
{
    public final boolean enabled;

    public BooleanFlag(final boolean isEnabled) {
        super();
        enabled = isEnabled;
    }

    // The int argument is not used.
    public BooleanFlag(final int variant, final boolean isEnabled) {
        super();
        enabled = isEnabled;
    }
}
