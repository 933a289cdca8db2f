/*
 * Bundles what a connection through a proxy needs into one value whose fields are final. The
 * constructor stores each argument as given, so a null address or proxy is kept too.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * A connection through an HTTP CONNECT proxy: the proxy's address, the target behind it and the
 * proxy credentials (may be null).
 */
public final class ProxyRoute {
    public final SocketAddress address;
    public final InetSocketAddress proxy;
    public final String username;
    public final String password;

    public ProxyRoute(SocketAddress address, InetSocketAddress proxy, String username, String password) {
        this.address = address;
        this.proxy = proxy;
        this.username = username;
        this.password = password;
    }
}
