/*
 * Holds a message as its field bytes, wrapped directly or read from coded input.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 4, kept as the fields it was read with.
 */
public final class ProtoItem extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(4);
    public static final ProtoItem DEFAULT_INSTANCE = new ProtoItem(ByteSequence.EMPTY);

    public ProtoItem(ByteSequence fields) {
        super(fields);
    }

    public ProtoItem(CodedInput input) {
        // No extension registry is passed on for this type; the parent constructor receives null.
        super(input, null);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoItem(fields);
    }
}
