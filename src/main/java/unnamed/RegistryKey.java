/*
 * Two keys are equal only for the same number and the very same containingType object. hashCode
 * uses that object's identity, so it matches equals.
 */
package unnamed;

/**
 * Looks up an extension by its field number and the message type it extends.
 */
public final class RegistryKey {
    public final int number;
    public final Object containingType;

    public RegistryKey(int number, Object containingType) {
        this.number = number;
        this.containingType = containingType;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof RegistryKey)) {
            return false;
        }
        RegistryKey key = (RegistryKey) other;
        return this.number == key.number && this.containingType == key.containingType;
    }

    @Override
    public final int hashCode() {
        // For example, identity hash 2 and number 5 give 2*65535+5 = 131075; int overflow simply
        // wraps.
        return System.identityHashCode(this.containingType) * 65535 + this.number;
    }
}
