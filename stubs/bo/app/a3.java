/*
 * Stand-in for an internal class (bo.app.a3) of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package bo.app;

public final class a3 {
    public static String a(java.util.Set first, java.util.Set second) {
        return "a: " + first + ", " + second;
    }
    public static String a(unnamed.BrazeList list, a3 owner) {
        return "a: " + list + ", " + owner;
    }
}
