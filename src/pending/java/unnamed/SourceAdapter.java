/*
 * Adapts reads into a buffer in one of two modes chosen at construction. Mode 0 wraps another
 * source and brackets each read and close with enter and exit on an async timeout node, turning a
 * reported timeout into its timeout exception. Any other mode reads from an InputStream into the
 * buffer's tail segment, checking the timeout object before each read. Checked exceptions leave
 * through sneakyThrow.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class SourceAdapter implements ReadableSource {
    public final int mode;
    /**
     * Mode 0: the timeout node; other modes: the InputStream.
     */
    public final Object owner;
    /**
     * Mode 0: the wrapped source; other modes: the timeout object checked before reads.
     */
    public final Object delegate;

    public SourceAdapter(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.delegate = obj2;
    }

    @Override
    public final void close() {
        try {
            switch (this.mode) {
                case 0: {
                    Closeable source = (ReadableSource) this.delegate;
                    DelayedQueueNode timeout = (DelayedQueueNode) this.owner;
                    // When exit reports that the deadline passed, an IOException is replaced by
                    // timeoutException(e), and even a successful close throws
                    // timeoutException(null).
                    timeout.enter();
                    try {
                        try {
                            source.close();
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout.timeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        // Other throwables still call exit before being rethrown.
                        timeout.exit();
                        throw th;
                    }
                    if (timeout.exit()) {
                        throw timeout.timeoutException(null);
                    }
                    return;
                }
                default:
                    ((InputStream) this.owner).close();
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final long read(Buffer3 buffer3, long j) {
        try {
            switch (this.mode) {
                case 0: {
                    ParamChecks.notNull(buffer3, "sink");
                    ReadableSource source = (ReadableSource) this.delegate;
                    DelayedQueueNode timeout = (DelayedQueueNode) this.owner;
                    timeout.enter();
                    long read;
                    try {
                        try {
                            // Keeps the IOException handler valid; the delegate may throw it undeclared.
                            if (false) {
                                throw (IOException) null;
                            }
                            read = source.read(buffer3, j);
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout.timeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        timeout.exit();
                        throw th;
                    }
                    if (timeout.exit()) {
                        throw timeout.timeoutException(null);
                    }
                    return read;
                }
                default:
                    ParamChecks.notNull(buffer3, "sink");
                    long j2 = 0;
                    // A request of 0 bytes returns 0 without touching the stream; a negative
                    // request throws IllegalArgumentException.
                    if (j != 0) {
                        if (j >= 0) {
                            try {
                                ((Encoder2) this.delegate).throwIfReached();
                                // Asks for a tail segment with at least one free byte, and reads
                                // no more than fits in it. With limit 8000 and a request of 1000,
                                // min gives 192.
                                BufferSegment segment = buffer3.writableSegment(1);
                                int min = (int) Math.min(j, 8192 - segment.limit);
                                int read2 = ((InputStream) this.owner).read(segment.data, segment.limit, min);
                                // At end of stream, a segment that received nothing is unlinked
                                // and recycled so the buffer keeps no empty tail; -1 is returned
                                // either way.
                                if (read2 == -1) {
                                    if (segment.pos == segment.limit) {
                                        buffer3.head = segment.pop();
                                        SegmentRecycler.recycle(segment);
                                    }
                                    j2 = -1;
                                } else {
                                    // A successful read advances the segment limit and the buffer
                                    // size by the same count.
                                    segment.limit += read2;
                                    long j3 = read2;
                                    buffer3.size += j3;
                                    j2 = j3;
                                }
                                return j2;
                            } catch (AssertionError e2) {
                                // AssertionErrors that isIoFailure accepts are rethrown as
                                // IOException; all others propagate unchanged.
                                if (NotificationUtils2.isIoFailure(e2)) {
                                    throw new IOException(e2);
                                }
                                throw e2;
                            }
                        } else {
                            throw new IllegalArgumentException(LogFormat.concat(j, "byteCount < 0: ").toString());
                        }
                    }
                    return 0;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Encoder2 timeout() {
        // Mode 0 exposes the timeout node; other modes expose the timeout object checked before
        // reads.
        switch (this.mode) {
            case 0:
                return (DelayedQueueNode) this.owner;
            default:
                return (Encoder2) this.delegate;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "AsyncTimeout.source(" + ((ReadableSource) this.delegate) + ")";
            default:
                return "source(" + ((InputStream) this.owner) + ")";
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
