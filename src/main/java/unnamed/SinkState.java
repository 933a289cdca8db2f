/*
 * lock is the object to synchronize on, but nothing here takes it. The buffer, the two flags and
 * the control-frame count are plain public fields, guarded only where callers hold lock.
 */
package unnamed;

import java.net.Socket;

import okio.Buffer;
import okio.Sink;

/**
 * The transport's outgoing side: frames collect in buffer until a FlushTask moves them to the
 * socket's sink, which exists once attach() has run.
 */
public final class SinkState {
    public final Object lock = new Object();
    public final Buffer buffer = new Buffer();
    public final Object scheduler;
    public Sink sink;
    public Socket socket;
    public boolean writePending;
    public boolean flushPending;
    public int queuedControlFrames;

    public SinkState(Object scheduler) {
        this.scheduler = scheduler;
    }

    public void attach(Sink sink, Socket socket) {
        // attach may run once. A second call throws IllegalStateException even with the same sink,
        // and the first sink and socket are kept.
        if (this.sink != null) {
            throw new IllegalStateException("AsyncSink's becomeConnected should only be called once.");
        }
        this.sink = sink;
        this.socket = socket;
    }
}
