/*
 * Holds a type-24 metadata message as the bytes of its fields. Reading copies them through
 * RawProtoMessage, DEFAULT_INSTANCE is empty, and withFields gives a new ProtoTypeParameter around
 * the bytes a builder merged.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 24, kept as the fields it was read with.
 */
public final class ProtoTypeParameter extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(24);
    public static final ProtoTypeParameter DEFAULT_INSTANCE = new ProtoTypeParameter(ByteSequence.EMPTY);

    public ProtoTypeParameter(ByteSequence fields) {
        super(fields);
    }

    public ProtoTypeParameter(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoTypeParameter(fields);
    }
}
