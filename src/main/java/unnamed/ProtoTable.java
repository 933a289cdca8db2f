/*
 * Holds a type-27 metadata message as raw field bytes. DEFAULT_INSTANCE holds none, and withFields
 * rewraps the bytes a builder merged as a ProtoTable.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 27, kept as the fields it was read with.
 */
public final class ProtoTable extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(27);
    public static final ProtoTable DEFAULT_INSTANCE = new ProtoTable(ByteSequence.EMPTY);

    public ProtoTable(ByteSequence fields) {
        super(fields);
    }

    public ProtoTable(CodedInput input) {
        // The reading constructor in RawProtoMessage ignores the registry, so null here has no
        // effect.
        super(input, null);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoTable(fields);
    }
}
