/*
 * A checked exception that carries both a message and the underlying cause of the failure.
 */
package unnamed;

/**
 * A failure while loading or drawing the image of an in-app message.
 */
public final class RenderException extends Exception {
    public RenderException(String message, Throwable cause) {
        super(message, cause);
    }
}
