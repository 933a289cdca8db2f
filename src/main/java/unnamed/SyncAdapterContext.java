/*
 * Holds a transport's fixed connection settings and its changing state. createProxySocket performs
 * the CONNECT handshake on a plain socket, and fail keeps only the first error under lock, with
 * failWith and reportError wrapping exceptions as UNAVAILABLE.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.Protocol;

/**
 * The client transport's connection: where to connect (directly or through an HTTP CONNECT proxy),
 * how (plain or TLS), the attributes learned once connected, and the first failure it met.
 */
public final class SyncAdapterContext {
    /**
     * Guards failure and failureCode, which fail reads and sets together.
     */
    public final Object lock = new Object();
    public final InetSocketAddress address;
    public final String host;
    public final ProxyRoute proxy;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final ConnectionSpec connectionSpec;
    public final List<Protocol> protocols;
    /**
     * Starts as the empty map until connection attributes replace it.
     */
    public AttributeMap attributes = AttributeMap.EMPTY;
    public final Object frames = new Object();
    public ScopedSource reader;
    public AlarmConditionError failure;
    public ErrorCode failureCode;

    public SyncAdapterContext(InetSocketAddress address, String host, ProxyRoute proxy, SocketFactory socketFactory,
            SSLSocketFactory sslSocketFactory, ConnectionSpec connectionSpec, List<Protocol> protocols) {
        this.address = address;
        this.host = host;
        this.proxy = proxy;
        this.socketFactory = socketFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.connectionSpec = connectionSpec;
        this.protocols = protocols;
    }

    public ConnectionSpec getConnectionSpec() {
        return connectionSpec;
    }

    /**
     * Opens a socket to the proxy and asks it with HTTP CONNECT for a tunnel to target; a reply
     * other than 2xx fails with UNAVAILABLE.
     */
    public static Socket createProxySocket(SyncAdapterContext connection, InetSocketAddress target, InetSocketAddress proxyAddress,
            String username, String password) throws IOException, StackTraceException {
        // Connects with the plain socket factory; sslSocketFactory is not applied here, so the
        // returned tunnel carries no TLS yet.
        Socket socket = connection.socketFactory.createSocket(proxyAddress.getAddress(), proxyAddress.getPort());
        socket.setTcpNoDelay(true);
        String authority = target.getHostString() + ":" + target.getPort();
        // The authority is the target's host:port, such as host:443, in both the request line and
        // the Host header; getHostString avoids a reverse name lookup.
        StringBuilder request = new StringBuilder("CONNECT ").append(authority).append(" HTTP/1.1\r\nHost: ").append(authority).append("\r\n");
        if (username != null && password != null) {
            // Basic credentials are user:password in ISO-8859-1, then Base64; the header is sent
            // only when both are given.
            String credentials = Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
            request.append("Proxy-Authorization: Basic ").append(credentials).append("\r\n");
        }
        socket.getOutputStream().write(request.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        okio.BufferedSource in = okio.Okio.buffer(okio.Okio.source(socket));
        // readUtf8LineStrict throws EOFException if the proxy closes before a full line arrives.
        String statusLine = in.readUtf8LineStrict();
        // Header lines are read and dropped up to the empty line that ends them.
        while (!in.readUtf8LineStrict().isEmpty()) {
            // skip the reply headers
        }
        String[] parts = statusLine.split(" ");
        // parts[1] is the status code: "HTTP/1.1 200 Connection established" passes, while a 407
        // reply closes the socket and throws.
        if (parts.length < 2 || !parts[1].startsWith("2")) {
            socket.close();
            throw new StackTraceException(AlarmConditionError.status.withDescription(
                    "Response returned from proxy was not successful (expected 2xx, got " + statusLine + ")"));
        }
        return socket;
    }

    public void fail(int streamId, ErrorCode code, AlarmConditionError error) {
        synchronized (lock) {
            // The first failure wins; later calls keep the recorded error and its code.
            if (failure == null) {
                failure = error;
                failureCode = code;
            }
        }
    }

    public void failWith(Exception e) {
        // Stream id 0 and INTERNAL_ERROR; the exception's message becomes the description and the
        // exception the cause.
        fail(0, ErrorCode.INTERNAL_ERROR, new AlarmConditionError("UNAVAILABLE", e.getMessage(), e));
    }

    public void reportError(Exception e) {
        failWith(e);
    }
}
