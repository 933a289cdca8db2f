/*
 * Closeable connection source that exposes its active channels and scheduler and opens new
 * connections to a socket address.
 */
package unnamed;

import java.io.Closeable;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;

public interface ClientConnection extends Closeable {
    Collection getActiveChannels();

    ScheduledExecutorService getScheduler();

    Es connect(SocketAddress address, pq options, ConnectionConfig config);
}
