/*
 * Turns a connected plain socket into a handshaken SSLSocket in one static step. It checks the
 * protocol list, layers TLS over the socket, narrows the TLS versions from the spec, then
 * handshakes before returning.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

/**
 * Puts TLS over an open socket: the spec's TLS versions when it names some, then the handshake.
 */
public final class SslSocketWrapper {
    private SslSocketWrapper() {
    }

    public static SSLSocket wrap(SSLSocketFactory factory, Socket socket, String host, ConnectionSpec spec, List<Protocol> protocols)
            throws IOException {
        // A null or empty list fails before any socket is created.
        if (protocols == null || protocols.isEmpty()) {
            throw new IllegalArgumentException("no protocols");
        }
        // true makes closing the SSLSocket close the underlying socket too; the port is taken from
        // the existing socket.
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, socket.getPort(), true);
        // With no spec, or a spec whose tlsVersions is null, the factory's default protocols stay
        // enabled.
        if (spec != null && spec.tlsVersions() != null) {
            List<TlsVersion> versions = spec.tlsVersions();
            String[] names = new String[versions.size()];
            for (int i = 0; i < names.length; i++) {
                // javaName gives the name JSSE expects, so TLS_1_2 becomes TLSv1.2.
                names[i] = versions.get(i).javaName();
            }
            sslSocket.setEnabledProtocols(names);
        }
        // A handshake failure surfaces here as an IOException, and the SSLSocket is then not
        // returned.
        sslSocket.startHandshake();
        return sslSocket;
    }
}
