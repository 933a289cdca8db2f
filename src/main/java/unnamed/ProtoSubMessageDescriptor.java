/*
 * Holds a type-2 metadata message as the field bytes it was parsed from, without decoding any
 * field. The empty DEFAULT_INSTANCE starts builders, and withFields turns a builder's appended
 * bytes back into a ProtoSubMessageDescriptor.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 2, kept as the fields it was read with.
 */
public final class ProtoSubMessageDescriptor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(2);
    public static final ProtoSubMessageDescriptor DEFAULT_INSTANCE = new ProtoSubMessageDescriptor(ByteSequence.EMPTY);

    public ProtoSubMessageDescriptor(ByteSequence fields) {
        super(fields);
    }

    public ProtoSubMessageDescriptor(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoSubMessageDescriptor(fields);
    }
}
