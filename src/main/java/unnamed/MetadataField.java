/*
 * The immutable counterpart of MetadataBuilder's fields, with the version held as a VersionRange
 * instead of a raw int array.
 */
package unnamed;

/**
 * The Kotlin header of a class file: its kind, metadata version, the metadata (or, from a newer
 * incompatible version, only incompatibleData), its string table and extras.
 */
public final class MetadataField {
    public final MetadataKind kind;
    public final VersionRange version;
    public final String[] data;
    public final String[] incompatibleData;
    public final String[] strings;
    public final String extraString;
    public final int extraInt;

    /**
     * Nothing is checked or copied: null arrays or a null kind pass straight through, and the
     * arrays stay shared with the caller.
     */
    public MetadataField(MetadataKind kind, VersionRange version, String[] data, String[] incompatibleData,
            String[] strings, String extraString, int extraInt) {
        this.kind = kind;
        this.version = version;
        this.data = data;
        this.incompatibleData = incompatibleData;
        this.strings = strings;
        this.extraString = extraString;
        this.extraInt = extraInt;
    }
}
