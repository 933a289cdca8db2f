/*
 * Holds a type-14 metadata message as its raw field bytes. The stream constructor copies every
 * field through RawProtoMessage.readFields, DEFAULT_INSTANCE holds no fields, and withFields
 * rewraps the bytes a RawProtoBuilder has merged.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 14, kept as the fields it was read with.
 */
public final class ProtoMessageOptions extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(14);
    public static final ProtoMessageOptions DEFAULT_INSTANCE = new ProtoMessageOptions(ByteSequence.EMPTY);

    public ProtoMessageOptions(ByteSequence fields) {
        super(fields);
    }

    public ProtoMessageOptions(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoMessageOptions(fields);
    }
}
