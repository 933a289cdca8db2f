/*
 * Represents a message by its raw field bytes, taken as given or read from coded input with an
 * extension registry.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 9, kept as the fields it was read with.
 */
public final class ProtoFileDescriptor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(9);
    public static final ProtoFileDescriptor DEFAULT_INSTANCE = new ProtoFileDescriptor(ByteSequence.EMPTY);

    public ProtoFileDescriptor(ByteSequence fields) {
        super(fields);
    }

    public ProtoFileDescriptor(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Returns a new ProtoFileDescriptor, so the result stays this type and this instance is
        // not touched.
        return new ProtoFileDescriptor(fields);
    }
}
