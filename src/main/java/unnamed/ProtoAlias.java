/*
 * Holds a message as its undecoded fields. It is made either from bytes already read or by reading
 * coded input with an extension registry.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 18, kept as the fields it was read with.
 */
public final class ProtoAlias extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(18);
    public static final ProtoAlias DEFAULT_INSTANCE = new ProtoAlias(ByteSequence.EMPTY);

    public ProtoAlias(ByteSequence fields) {
        super(fields);
    }

    public ProtoAlias(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Returns a new ProtoAlias, so a message with replaced fields keeps this type.
        return new ProtoAlias(fields);
    }
}
