/*
 * Offers its single shared instance.
 */
package unnamed;

/**
 * The one instance of a parcelable that carries nothing.
 */
public final class EmptyParcelable {
    public static final EmptyParcelable instance = new EmptyParcelable();

    /**
     * Private, so no other instance can be made.
     */
    private EmptyParcelable() {
    }
}
