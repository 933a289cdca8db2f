/*
 * Stand-in for an internal list type (named BrazeList here) of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package unnamed;

public final class BrazeList {
    public final java.util.List<Object> items = new java.util.ArrayList<>();
}
