/*
 * Called once per annotation argument, it writes each argument it recognizes into the shared
 * builder, choosing the field by the argument's name.
 */
package unnamed;

/**
 * Reads kotlin.Metadata's arguments into a MetadataBuilder: k (kind), mv (version), d1 (data),
 * d2 (strings), xs and xi (extra string and flags).
 */
public final class MetadataArgumentVisitor implements ArgumentVisitor {
    public final int argumentCount;
    public final MetadataBuilder builder;

    public MetadataArgumentVisitor(int argumentCount, MetadataBuilder builder) {
        this.argumentCount = argumentCount;
        this.builder = builder;
    }

    @Override
    public void visit(String name, Object value) {
        switch (name) {
            case "k":
                // Unknown ids become UNKNOWN through byId; a value that is not an Integer throws
                // ClassCastException, and a null one throws NullPointerException on unboxing.
                builder.kind = MetadataKind.byId((Integer) value);
                break;
            case "mv":
                // The arrays are stored by reference, not copied.
                builder.version = (int[]) value;
                break;
            case "d1":
                builder.data = (String[]) value;
                break;
            case "d2":
                builder.strings = (String[]) value;
                break;
            case "xs":
                builder.extraString = (String) value;
                break;
            case "xi":
                // This unboxes too, so a null value throws NullPointerException.
                builder.extraInt = (Integer) value;
                break;
            // Other argument names are ignored, so an argument this switch does not know leaves
            // the builder unchanged.
            default:
                break;
        }
    }
}
