/*
 * Supplies an Okio Sink built with the given ClientTimeout.
 */
package unnamed;

import okio.Sink;

public interface SinkProvider {
    Sink createSink(ClientTimeout networkTime);
}
