/*
 * Swallows bytes: write consumes byteCount bytes from the source buffer, while flush, close and
 * timeout do nothing.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * A sink that takes every byte written to it and keeps none (the target is only held).
 */
public final class ForwardingSink implements Sink {
    public final int kind;
    public final Object target;

    public ForwardingSink(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void write(Buffer source, long byteCount) throws java.io.IOException {
        // Skipping advances the source, so the writer sees the bytes as consumed. If byteCount is
        // larger than the buffer holds, okio's skip throws.
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        // Timeout.NONE never times out, so writes here never fail on time.
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
