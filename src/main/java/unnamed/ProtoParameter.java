/*
 * Holds a type-16 metadata message as the exact bytes it was read with. The registry passed to the
 * stream constructor goes on to RawProtoMessage, which does not use it; withFields rebuilds this
 * type from merged bytes.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 16, kept as the fields it was read with.
 */
public final class ProtoParameter extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(16);
    public static final ProtoParameter DEFAULT_INSTANCE = new ProtoParameter(ByteSequence.EMPTY);

    public ProtoParameter(ByteSequence fields) {
        super(fields);
    }

    public ProtoParameter(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoParameter(fields);
    }
}
