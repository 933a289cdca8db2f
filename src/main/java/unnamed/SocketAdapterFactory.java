/*
 * Pairs a capability check on an SSLSocket with creation of a platform adapter for that same
 * socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isSupported(SSLSocket sslSocket);

    SocketPlatform createAdapter(SSLSocket sslSocket);
}
