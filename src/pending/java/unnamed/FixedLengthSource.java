/*
 * Source that passes through at most a fixed number of bytes from an upstream body and then
 * reports end of data. Each read caps the request at bytesRemaining, subtracts what arrived and
 * calls completeBody when the count reaches zero; a zero length completes the body at
 * construction. If upstream ends early, the connection is released, the body is completed and a
 * ProtocolException is thrown. Closing an unfinished body tries Timeouts.discard first and
 * releases the connection only when that does not succeed.
 */
package unnamed;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource extends ForwardingSource2 {
    public final be upstream;
    public long bytesRemaining;

    public FixedLengthSource(be codec, long bytesRemaining) {
        super(codec);
        this.upstream = codec;
        this.bytesRemaining = bytesRemaining;
        // A zero-length body is finished before any read, so read goes straight to returning -1.
        if (bytesRemaining == 0) {
            completeBody();
        }
    }

    @Override
    public final void close() {
        if (!closed) {
            // Only an unfinished body needs handling; when discard succeeds the connection is left
            // alone.
            if (bytesRemaining != 0 && !Timeouts.discard(this, TimeUnit.MILLISECONDS)) {
                ((PC0) upstream.connection).release();
                completeBody();
            }
            closed = true;
        }
    }

    @Override
    public final long read(Buffer3 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (byteCount < 0) {
                String format = LogFormat.format(byteCount, "byteCount < 0: ");
                throw new IllegalArgumentException(format.toString());
            } else if (!(!closed)) {
                throw new IllegalStateException("closed".toString());
            } else if (bytesRemaining == 0) {
                // -1 is the end-of-data result once the fixed length has been delivered.
                return -1;
            } else {
                // The request is capped at the remaining length; with 10 bytes left and byteCount
                // 8192, only 10 are asked for, so bytes past the body are never consumed.
                long read = super.read(sink, Math.min(bytesRemaining, byteCount));
                if (read == -1) {
                    ((PC0) upstream.connection).release();
                    ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                    completeBody();
                    throw protocolException;
                }
                long remaining = bytesRemaining - read;
                bytesRemaining = remaining;
                // With 10 left, a read of 4 leaves 6; a later read of 6 reaches 0 and completes
                // the body on that same call.
                if (remaining == 0) {
                    completeBody();
                }
                return read;
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, checked ProtocolException included,
            // through a method whose signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked I/O failures without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
