/*
 * Stand-in for an internal class (bo.app.gd) of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package bo.app;

public final class gd {
    public static String a(w7 owner, String value) {
        return "a: " + owner + ", " + value;
    }

    public static String a(java.io.File file) {
        return "a: " + file.getAbsolutePath();
    }
}
