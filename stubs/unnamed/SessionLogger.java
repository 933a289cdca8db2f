/*
 * Stand-in for the Google Play services API client's disconnect (Api.Client, not served by Maven
 * Central). There is no Play services process here, so nothing is ever bound: the client records
 * that it was told to disconnect, and why.
 */
package unnamed;

public class SessionLogger {
    public boolean disconnected;
    public String disconnectReason;

    public void disconnect(String reason) {
        disconnected = true;
        disconnectReason = reason;
    }
}
