/*
 * Keeps a message's fields undecoded, either wrapped from bytes or read from coded input.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 7, kept as the fields it was read with.
 */
public final class ProtoField extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(7);
    public static final ProtoField DEFAULT_INSTANCE = new ProtoField(ByteSequence.EMPTY);

    public ProtoField(ByteSequence fields) {
        super(fields);
    }

    public ProtoField(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Creates another ProtoField instead of changing this one, so a copy keeps its concrete
        // type.
        return new ProtoField(fields);
    }
}
