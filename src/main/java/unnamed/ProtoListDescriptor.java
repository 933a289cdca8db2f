/*
 * Keeps its message as raw field bytes, from given bytes or from coded input read with an
 * extension registry. ProtoMessage2 reads its field 8 entries with this PARSER.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 5, kept as the fields it was read with.
 */
public final class ProtoListDescriptor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(5);
    public static final ProtoListDescriptor DEFAULT_INSTANCE = new ProtoListDescriptor(ByteSequence.EMPTY);

    public ProtoListDescriptor(ByteSequence fields) {
        super(fields);
    }

    public ProtoListDescriptor(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Returns a fresh instance each time; this one keeps its fields.
        return new ProtoListDescriptor(fields);
    }
}
