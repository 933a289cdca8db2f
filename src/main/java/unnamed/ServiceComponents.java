/*
 * Immutable group of an executor, transport, storage and clock passed around as one value. Each
 * field is set once by the constructor and never checked for null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceComponents {

    public final Executor executor;
    public final Transport transport;
    public final Storage storage;
    public final ClockSource clock;

    public ServiceComponents(Executor executor, Transport transport, Storage storage, ClockSource clock) {
        this.executor = executor;
        this.transport = transport;
        this.storage = storage;
        this.clock = clock;
    }
}
