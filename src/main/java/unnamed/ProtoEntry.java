/*
 * Stores a message undecoded as its field bytes, built from bytes or from coded input.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 0, kept as the fields it was read with.
 */
public final class ProtoEntry extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(0);
    public static final ProtoEntry DEFAULT_INSTANCE = new ProtoEntry(ByteSequence.EMPTY);

    public ProtoEntry(ByteSequence fields) {
        super(fields);
    }

    public ProtoEntry(CodedInput input) {
        // Reads with a null registry, so callers cannot supply extensions for this type.
        super(input, null);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoEntry(fields);
    }
}
