/*
 * Holds an ASCII charset and an empty-metadata constant, and builds ASCII keys.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.BitSet;

public abstract class PathSegmentParser {

    public static final Charset ASCII = Charset.forName("US-ASCII");

    public static final MetadataEntry EMPTY = Metadata.emptyMetadata;

    public static AsciiKey createSegment(String key, ScopedEmitter scopedEmitter) {
        // True only for a non-empty key starting with ':'; an empty key gives false without
        // calling charAt.
        boolean valid = !key.isEmpty() && key.charAt(0) == ':';
        BitSet validChars = BaseKey.VALID_CHARS;
        return new AsciiKey(key, valid, scopedEmitter);
    }
}
