/*
 * A checked exception carrying only a message, without a cause.
 */
package unnamed;

/**
 * The security provider is present but could not be put in place.
 */
public final class ProviderRepairException extends Exception {
    public ProviderRepairException(String message) {
        super(message);
    }
}
