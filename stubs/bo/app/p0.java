/*
 * Stand-in for an internal class (bo.app.p0) of the in-app messaging SDK (com.braze, not served). The SDK's log-message
 * bodies that R8 left as static methods here each return the message text built from their
 * arguments; the app's merged dispatchers call them.
 */
package bo.app;

public final class p0 {
    public static String b(String key, com.braze.models.inappmessage.MessageButton button) {
        return "b: " + key + ", " + button;
    }
    public static String b(String key, vc value) {
        return "b: " + key + ", " + value;
    }
    public static String b(String key, String[] values) {
        return "b: " + key + ", " + java.util.Arrays.toString(values);
    }
}
