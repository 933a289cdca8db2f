/*
 * Supplies HTTP/2 reading helpers: the connection preface as UTF-8 bytes, a 24-bit big-endian
 * reader and padding removal, with protocol errors reported as IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Helpers for reading HTTP/2 frames.
 */
public final class Http2Frames implements zZ0 {

    public static final Logger LOG = Logger.getLogger(nT.class.getName());
    public static final ByteString PREFACE;

    static {
        ByteString empty = ByteString.d;
        PREFACE = ModuleDispatcher.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
    }

    public static int readMedium(hk source) {
        // Reads three bytes, high byte first; for example, 0x00 0x01 0x00 gives 256.
        return (source.readByte() & 0xff) << 16
            | (source.readByte() & 0xff) << 8
            | (source.readByte() & 0xff);
    }

    public static int payloadLengthAfterPadding(int length, byte flags, short padding) {
        // With the padded flag 0x8 set, one byte of length is the pad-length field and is removed
        // before the padding; for example, length 10 with padding 3 gives 6.
        if ((flags & 8) != 0) length--;
        if (padding > length) {
            throwIoError("PROTOCOL_ERROR padding %s > remaining length %s", padding, length);
            return -1;
        }
        length = length - padding;
        return length;
    }

    public static void throwIoError(String detailMessagePattern, Object... args) {
        try {
            throw new IOException(String.format(Locale.US, detailMessagePattern, args));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
