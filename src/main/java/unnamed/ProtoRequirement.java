/*
 * Holds a type-25 metadata message as its unread field bytes. PARSER is the type-25 factory,
 * DEFAULT_INSTANCE wraps no bytes, and withFields lets a builder turn merged bytes back into a
 * ProtoRequirement.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 25, kept as the fields it was read with.
 */
public final class ProtoRequirement extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(25);
    public static final ProtoRequirement DEFAULT_INSTANCE = new ProtoRequirement(ByteSequence.EMPTY);

    public ProtoRequirement(ByteSequence fields) {
        super(fields);
    }

    public ProtoRequirement(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoRequirement(fields);
    }
}
