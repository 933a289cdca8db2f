/*
 * A mutable record whose fields all start null, or zero for extraInt, and are filled one at a
 * time, for example by MetadataArgumentVisitor, so any of them may still be unset when read.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * What ColorSpace.readMetadata collects from a class's annotations before it makes the header.
 */
public final class MetadataBuilder {
    /** Classes from before kotlin.Metadata carried one annotation per kind; they are not read. */
    public static final boolean IGNORE_OLD_METADATA = true;
    /** The old per-kind annotations by name; empty while they are ignored. */
    public static final Map KINDS = Collections.emptyMap();

    public int[] version;
    public String extraString;
    /**
     * extraInt is a primitive, so a missing xi reads as 0, the same as an explicit 0.
     */
    public int extraInt;
    public String[] data;
    public String[] strings;
    public String[] incompatibleData;
    public MetadataKind kind;
    public String[] serializedIr;
}
