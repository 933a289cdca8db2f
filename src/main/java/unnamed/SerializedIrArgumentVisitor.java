/*
 * Collects one annotation argument into the builder while the arguments are visited.
 */
package unnamed;

/**
 * Reads the serialized IR (argument b) of kotlin.jvm.internal.SerializedIr into a MetadataBuilder.
 */
public final class SerializedIrArgumentVisitor implements ArgumentVisitor {
    public final int argumentCount;
    public final MetadataBuilder builder;

    public SerializedIrArgumentVisitor(int argumentCount, MetadataBuilder builder) {
        this.argumentCount = argumentCount;
        this.builder = builder;
    }

    @Override
    public void visit(String name, Object value) {
        // Every other argument name is ignored, and a second b replaces the first.
        if (name.equals("b")) {
            builder.serializedIr = (String[]) value;
        }
    }
}
