/*
 * Copies the three recognised annotation arguments into the builder as they are visited; other
 * argument names are ignored and a repeated name overwrites the earlier value.
 */
package unnamed;

/**
 * Reads an old per-kind metadata annotation (version, data, strings) into a MetadataBuilder whose
 * kind the annotation's name gave.
 */
public final class KindArgumentVisitor implements ArgumentVisitor {
    public final MetadataBuilder builder;

    public KindArgumentVisitor(MetadataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void visit(String name, Object value) {
        // The casts assume the annotation's value types; a value of another type throws
        // ClassCastException.
        switch (name) {
            case "version":
                builder.version = (int[]) value;
                break;
            case "data":
                builder.data = (String[]) value;
                break;
            case "strings":
                builder.strings = (String[]) value;
                break;
            default:
                break;
        }
    }
}
