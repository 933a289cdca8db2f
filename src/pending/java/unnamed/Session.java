package unnamed;

public interface Session {
    ReadableSource open(SessionRequest request);

    void start();

    void stop();

    void cancel();

    Sink2 schedule(CacheRequest request, long timeout);

    long getDuration(SessionRequest request);

    RequestBuilder createRequest(boolean realtime);

    void register(CacheRequest request);

    Connection getState();
}
