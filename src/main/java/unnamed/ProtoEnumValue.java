/*
 * Carries a message as raw field bytes. The constructors take the bytes directly or read them from
 * coded input with a registry.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 22, kept as the fields it was read with.
 */
public final class ProtoEnumValue extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(22);
    public static final ProtoEnumValue DEFAULT_INSTANCE = new ProtoEnumValue(ByteSequence.EMPTY);

    public ProtoEnumValue(ByteSequence fields) {
        super(fields);
    }

    public ProtoEnumValue(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Each call yields a new ProtoEnumValue; the receiver keeps its own fields.
        return new ProtoEnumValue(fields);
    }
}
