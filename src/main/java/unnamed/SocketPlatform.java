/*
 * Contract for a TLS socket provider: report whether it is available and supports a given socket,
 * set the hostname and protocol list on a socket, and read back the protocol selected.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPlatform {
    boolean isAvailable();

    boolean isSupported(SSLSocket sslSocket);

    void configureSocket(SSLSocket sslSocket, String hostname, List protocols);

    String getSelectedProtocol(SSLSocket sslSocket);
}
