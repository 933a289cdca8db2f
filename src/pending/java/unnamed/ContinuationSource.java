/*
 * Presents the payload of an HTTP/2 header block that spans CONTINUATION frames as one stream of
 * bytes. read serves bytes from the current frame until bytesLeft reaches zero. It then skips that
 * frame's padding and, unless flag bit 4 ends the block, reads the next frame header from the same
 * source.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements ReadableSource {

    public ContinuationSource(final BufferedInputImpl source) {
        this.source = source;
    }

    @Override
    public final long read(final Buffer3 buffer3, final long n) {
        int bytesLeft;
        BufferedInput source;
        // Reads continuation frame headers until a frame with payload is found
        while (true) {
            bytesLeft = this.bytesLeft;
            source = this.source;
            if (bytesLeft != 0) {
                break;
            }
            source.skip((long) this.padding);
            this.padding = 0;
            if ((this.flags & 4) != 0) {
                return -1L;
            }

            final int streamId = this.streamId;
            // Each header is a three-byte length, a type byte, a flags byte and a stream id with
            // its top bit masked off. The frame must be type 9 and keep the same stream id, or
            // throwIoError is called.
            this.length = this.bytesLeft = Http2Frames.readMedium(source);
            final byte type = (byte) (source.readByte() & 255);
            this.flags = (byte) (source.readByte() & 255);

            final Logger logger = Http2Frames.LOG;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(FrameLog.formatFrame(true, this.streamId, this.length, type, this.flags));
            }

            this.streamId = source.readInt() & Integer.MAX_VALUE;
            if (type != 9) {
                Http2Frames.throwIoError("%s != TYPE_CONTINUATION", type);
                throw null;
            }
            if (this.streamId != streamId) {
                Http2Frames.throwIoError("TYPE_CONTINUATION streamId changed");
                throw null;
            }
        }
        // The read is capped at bytesLeft so it never runs into the next frame header; with n at
        // 8192 and 100 bytes left, at most 100 come back.
        final long b = source.read(buffer3, Math.min(n, (long) bytesLeft));
        if (b == -1L) return -1L;
        this.bytesLeft -= (int) b;
        return b;
    }

    @Override
    public final Encoder2 timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() {
    }

    public int length;
    public final BufferedInput source;
    public byte flags;
    public short padding;
    public int streamId;
    public int bytesLeft;
}
