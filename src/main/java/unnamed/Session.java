/*
 * Declares request and response operations over okhttp and okio types: a Sink for a request with a
 * timeout, a Source for a response, and start, stop and cancel calls.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface Session {
    Source open(Response request);

    void start();

    void stop();

    void cancel();

    Sink schedule(Request request, long timeout);

    long getDuration(Response request);

    Response.Builder createRequest(boolean realtime);

    void register(Request request);

    RealConnection getState();
}
