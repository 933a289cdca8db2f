/*
 * Stand-in for the Google Play services per-API connection (not served by Maven Central): its
 * client, and the calls the app's code makes on it. There is no Play services process here, so a
 * refresh connects nothing; a suspension is recorded with its cause.
 */
package unnamed;

public class ClientSession {
    public final SessionLogger sessionLogger;
    /** The cause of the last suspension, -1 while none. */
    public int suspendedCause = -1;

    public ClientSession(SessionLogger sessionLogger) {
        this.sessionLogger = sessionLogger;
    }

    /** Asks the client to connect again; without Play services it stays as it is. */
    public void refreshConnection() {
    }

    /** The connection was suspended for the given cause. */
    public void handle(int cause) {
        suspendedCause = cause;
    }
}
