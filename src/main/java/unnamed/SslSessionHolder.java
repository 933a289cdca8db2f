/*
 * Holds one SSLSession, fixed when built, and adds no checks of its own.
 */
package unnamed;

import javax.net.ssl.SSLSession;

/**
 * The TLS session a connection was made with.
 */
public final class SslSessionHolder {
    public final SSLSession session;

    public SslSessionHolder(SSLSession session) {
        this.session = session;
    }
}
