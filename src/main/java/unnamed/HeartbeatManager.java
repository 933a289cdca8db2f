/*
 * Holds the collaborators of the heartbeat controller, all final and set once; the user agent is
 * kept as a supplier, so it is fetched when asked for rather than at construction.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The heartbeat controller of the app's components (TaggedDispatcher transform kind 6): the
 * Context and app configuration its heartbeats are stored under, the consumers told of them, the
 * user agent they carry (looked up when needed) and the executor their work runs on.
 */
public final class HeartbeatManager {
    public final Context context;
    public final ContainerConcrete config;
    /**
     * A raw Set, so its element type is not checked here.
     */
    public final Set consumers;
    public final Supplier2 userAgentProvider;
    public final Executor executor;

    public HeartbeatManager(Context context, ContainerConcrete config, Set consumers, Supplier2 userAgentProvider,
            Executor executor) {
        this.context = context;
        this.config = config;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.executor = executor;
    }
}
