/*
 * Holds a type-10 metadata message as raw field bytes, so writing it returns those bytes
 * unchanged. DEFAULT_INSTANCE is the empty message, and withFields makes a new ProtoProperty
 * around other bytes.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 10, kept as the fields it was read with.
 */
public final class ProtoProperty extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(10);
    public static final ProtoProperty DEFAULT_INSTANCE = new ProtoProperty(ByteSequence.EMPTY);

    public ProtoProperty(ByteSequence fields) {
        super(fields);
    }

    public ProtoProperty(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoProperty(fields);
    }
}
