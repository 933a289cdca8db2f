/*
 * Input stream filter that caps how many bytes can be read or skipped. Mode 0 caps the stream at a
 * fixed length given at construction. Mode 1 has no cap until mark sets one from its read limit,
 * and reset lifts the cap again. Both modes track the budget in remaining. Mode 1 uses
 * Integer.MIN_VALUE as the "no limit" sentinel, and clampToLimit and consume apply the budget.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    // 0: reads are limited to a fixed number of bytes; 1: reads are limited by the read limit of the current mark.
    public final int mode;
    /**
     * Bytes still allowed. In mode 1 it holds Integer.MIN_VALUE while no mark is active.
     */
    public int remaining;

    public LengthLimitedInputStream(ByteArrayInputStream inputStream, int length) {
        super(inputStream);
        this.mode = 0;
        this.remaining = length;
    }

    public LengthLimitedInputStream(InputStream in) {
        super(in);
        this.mode = 1;
        this.remaining = Integer.MIN_VALUE; // Initially UNLIMITED
    }

    @Override
    public final int read() throws IOException {
        switch (mode) {
            case 0: {
                // Example: with a length of 3, four read() calls return three bytes and then -1,
                // even if the underlying stream has more.
                if (remaining <= 0) {
                    return -1;
                }

                int result = super.read();
                if (result >= 0) {
                    remaining--;
                }
                return result;
            }
            default: {
                // clampToLimit returns -1 only once the mark budget is exhausted.
                if (clampToLimit(1) == -1) {
                    return -1;
                }

                int result = super.read();
                // consume(1) runs whatever super.read returned.
                consume(1);
                return result;
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (mode) {
            case 0: {
                if (remaining <= 0) {
                    return -1;
                }

                // Example: with remaining 5 and length 10, at most 5 bytes are requested.
                int count = super.read(buffer, offset, Math.min(length, remaining));
                if (count >= 0) {
                    remaining -= count;
                }
                return count;
            }
            default: {
                // The requested length is cut down to the remaining budget. Example: remaining 4
                // and length 10 read at most 4.
                int count = (int) clampToLimit(length);
                if (count == -1) {
                    return -1;
                }

                count = super.read(buffer, offset, count);
                // A count of -1 at end of stream is ignored by consume, so the budget stays
                // unchanged.
                consume(count);
                return count;
            }
        }
    }


    /**
     * Clamps the given read byte to the limit, returning -1 if this would result in reading past
     * the limit.
     */
    public long clampToLimit(long toRead) {
        if (remaining == 0) {
            return -1;
        }

        // The sentinel means no limit, so toRead passes through unchanged.
        if (remaining != Integer.MIN_VALUE) {
            if (toRead > remaining) {
                toRead = remaining;
            }
        }

        return toRead;
    }

    @Override
    public final int available() throws IOException {
        switch (mode) {
            case 0:
                // The result never exceeds the fixed budget, even when more bytes are buffered
                // underneath.
                return Math.min(super.available(), remaining);
            default:
                if (remaining == Integer.MIN_VALUE) {
                    return super.available();
                } else {
                    return Math.min(remaining, super.available());
                }
        }
    }


    /**
     * Reduces the limit by the given amount.
     */
    public void consume(long bytes) {
        // Skips both the unlimited sentinel and the -1 end-of-stream count, so neither changes the
        // budget.
        if (remaining != Integer.MIN_VALUE && bytes != -1) {
            remaining -= bytes;
        }
    }

    @Override
    public void mark(int readlimit) {
        switch (mode) {
            case 1:
                synchronized (this) {
                    super.mark(readlimit);
                    // The budget becomes readlimit. Example: after mark(8) and eight bytes read,
                    // further reads return -1 until reset.
                    remaining = readlimit;
                }
                return;
            default:
                // In mode 0, mark does not touch the fixed budget.
                super.mark(readlimit);
                return;
        }
    }

    @Override
    public void reset() throws IOException {
        switch (mode) {
            case 1:
                synchronized (this) {
                    super.reset();
                    // Clearing back to the sentinel removes the cap along with the mark.
                    remaining = Integer.MIN_VALUE;
                }
                return;
            default:
                super.reset();
                return;
        }
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        switch (mode) {
            case 0: {
                // The skip is cut to the fixed budget, and the budget drops by the bytes actually
                // skipped.
                long skipped = super.skip(Math.min(byteCount, remaining));
                if (skipped >= 0) {
                    remaining = (int) (remaining - skipped);
                }
                return skipped;
            }
            default: {
                byteCount = clampToLimit(byteCount);
                if (byteCount == -1) {
                    // At the limit, mode 1 reports 0 bytes skipped rather than -1.
                    return 0;
                }

                byteCount = super.skip(byteCount);
                consume(byteCount);
                return byteCount;
            }
        }
    }
}
