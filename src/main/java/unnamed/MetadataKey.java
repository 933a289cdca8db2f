/*
 * The constructor lowercases the name in the root locale and keeps its ASCII bytes; toBytes and
 * parse convert values in both directions, depending on isBinary.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A header key of call Metadata: its lower-case ASCII name, and how its values become bytes and
 * back. Names ending in "-bin" carry raw bytes; the others ASCII text.
 */
public class MetadataKey {
    public static final String BINARY_HEADER_SUFFIX = "-bin";

    public final String originalName;
    public final byte[] name;

    public MetadataKey(String name) {
        this.originalName = name;
        // Locale.ROOT keeps the case folding the same on every device locale; characters outside
        // ASCII become '?' in the stored bytes.
        this.name = name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII);
    }

    public boolean isBinary() {
        // The check ignores case, so "Trace-BIN" counts as binary.
        return originalName.toLowerCase(Locale.ROOT).endsWith(BINARY_HEADER_SUFFIX);
    }

    public byte[] toBytes(Object value) {
        if (isBinary()) {
            // Binary values must already be byte[], or the cast throws; the same array is
            // returned, not copied.
            return (byte[]) value;
        }
        return value.toString().getBytes(StandardCharsets.US_ASCII);
    }

    public Object parse(byte[] bytes) {
        if (isBinary()) {
            return bytes;
        }
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
