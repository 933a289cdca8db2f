/*
 * Holds a type-1 metadata message as its raw field bytes. DEFAULT_INSTANCE holds no fields, and
 * withFields lets RawProtoBuilder rewrap merged bytes as this type.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 1, kept as the fields it was read with.
 */
public final class ProtoMessageDescriptor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(1);
    public static final ProtoMessageDescriptor DEFAULT_INSTANCE = new ProtoMessageDescriptor(ByteSequence.EMPTY);

    public ProtoMessageDescriptor(ByteSequence fields) {
        super(fields);
    }

    public ProtoMessageDescriptor(CodedInput input) {
        // RawProtoMessage's reading constructor never uses the registry, so passing null changes
        // nothing.
        super(input, null);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoMessageDescriptor(fields);
    }
}
