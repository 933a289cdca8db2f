/*
 * Stand-in for the Google Play services connection result (com.google.android.gms.common
 * ConnectionResult, not served by Maven Central): the status code of a connection attempt.
 */
package unnamed;

public final class Bundle2 {
    public static final Bundle2 SUCCESS = new Bundle2(0);

    /**
     * Only the status code is held, whereas ConnectionResult also carries a resolution
     * PendingIntent and an error message.
     */
    public final int statusCode;

    public Bundle2(int statusCode) {
        this.statusCode = statusCode;
    }
}
