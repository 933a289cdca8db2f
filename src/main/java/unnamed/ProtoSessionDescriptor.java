/*
 * Holds a type-8 metadata message as raw bytes: reading copies each field as it stands, and
 * nothing decodes it. DEFAULT_INSTANCE is empty, and withFields returns a fresh
 * ProtoSessionDescriptor for the bytes a builder gathered.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 8, kept as the fields it was read with.
 */
public final class ProtoSessionDescriptor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(8);
    public static final ProtoSessionDescriptor DEFAULT_INSTANCE = new ProtoSessionDescriptor(ByteSequence.EMPTY);

    public ProtoSessionDescriptor(ByteSequence fields) {
        super(fields);
    }

    public ProtoSessionDescriptor(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoSessionDescriptor(fields);
    }
}
