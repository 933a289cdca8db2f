/*
 * Each constant carries a fixed int id, 0 to 5 in declaration order.
 */
package unnamed;

/**
 * What a class file holds for Kotlin, by the id kotlin.Metadata's k gives it.
 */
public enum MetadataKind {
    UNKNOWN(0),
    CLASS(1),
    FILE_FACADE(2),
    SYNTHETIC_CLASS(3),
    MULTIFILE_CLASS(4),
    MULTIFILE_CLASS_PART(5);

    public final int id;

    MetadataKind(int id) {
        this.id = id;
    }

    /** Unknown ids give UNKNOWN. */
    public static MetadataKind byId(int id) {
        // A linear search over values(), which clones the array on every call; byId(4) gives
        // MULTIFILE_CLASS, and byId(9) matches nothing and gives UNKNOWN.
        for (MetadataKind kind : values()) {
            if (kind.id == id) {
                return kind;
            }
        }
        return UNKNOWN;
    }
}
