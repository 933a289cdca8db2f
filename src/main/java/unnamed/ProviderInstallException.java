/*
 * A checked exception carrying only a message, with no cause.
 */
package unnamed;

/**
 * The security provider could not be installed.
 */
public final class ProviderInstallException extends Exception {
    public ProviderInstallException(String message) {
        super(message);
    }
}
