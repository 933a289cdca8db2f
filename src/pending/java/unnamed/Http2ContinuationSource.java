/*
 * Reads the payload of an HTTP/2 header block that continues across CONTINUATION frames, as one
 * byte stream. The public fields hold the state of the current frame between read calls, and left
 * counts the unread payload bytes. Once left reaches 0, read skips the frame's padding, stops at
 * END_HEADERS, or parses and checks the next frame header. Setting these fields for the first
 * frame is left to the caller.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.internal.http2.Http2;
import okio.ByteString;

public final class Http2ContinuationSource implements ByteSource {
    public int length;
    public int flags;
    public int streamId;
    public int left;
    public int padding;
    public final BufferedByteSource source;

    public Http2ContinuationSource(BufferedByteSource source) {
        Checks.paramNotNull(source, "source");
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(Buffer3 sink, long byteCount) {
        try {
            Checks.paramNotNull(sink, "sink");
            int left;
            BufferedByteSource source;
            while (true) {
                left = this.left;
                source = this.source;
                if (left != 0) {
                    break;
                }
                // Padding trails the payload, so it is skipped before the next frame header is
                // read.
                source.skip(padding);
                padding = 0;
                // flag 4 ends the header block
                if ((flags & 4) != 0) {
                    return -1L;
                }
                // The stream id is saved before the new header overwrites it, so the check below
                // can compare the two.
                int previousStreamId = this.streamId;
                // The 9-byte frame header is a 3-byte length, then type and flags, then a 4-byte
                // stream id whose reserved top bit is masked off.
                length = this.left = Timeouts.readMedium(source);
                int type = source.readByte() & 0xff;
                flags = source.readByte() & 0xff;
                Logger logger = Http2Frames.LOG;
                if (logger.isLoggable(Level.FINE)) {
                    ByteString bytes = Http2Frames.PREFACE;
                    logger.fine(Http2.INSTANCE.frameLog(true, this.streamId, length, type, flags));
                }
                int streamId = this.streamId = source.readInt() & 0x7fffffff;
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
                if (streamId != previousStreamId) {
                    throw new IOException("TYPE_CONTINUATION streamId changed");
                }
            }
            // Capping the request at left stops the read at the end of the frame. For example,
            // with byteCount 100 and 40 bytes left, at most 40 bytes are read.
            long read = source.read(sink, Math.min(byteCount, left));
            if (read == -1L) {
                return -1L;
            }
            this.left -= (int) read;
            return read;
        } catch (Throwable thrown) {
            // Any throwable, including IOException, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        return source.timeout();
    }

    // rethrows checked exceptions that the overridden method does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
