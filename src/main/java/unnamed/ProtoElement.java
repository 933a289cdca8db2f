/*
 * Keeps a message as raw field bytes, made from bytes or read from coded input.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 20, kept as the fields it was read with.
 */
public final class ProtoElement extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(20);
    public static final ProtoElement DEFAULT_INSTANCE = new ProtoElement(ByteSequence.EMPTY);

    public ProtoElement(ByteSequence fields) {
        super(fields);
    }

    public ProtoElement(CodedInput input) {
        // Passes null as the extension registry, so this type is always read without one.
        super(input, null);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoElement(fields);
    }
}
