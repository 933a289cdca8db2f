/*
 * Wraps a message's fields as bytes. Instances come from read bytes, from coded input, or from
 * withFields.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 12, kept as the fields it was read with.
 */
public final class ProtoConstructor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(12);
    public static final ProtoConstructor DEFAULT_INSTANCE = new ProtoConstructor(ByteSequence.EMPTY);

    public ProtoConstructor(ByteSequence fields) {
        super(fields);
    }

    public ProtoConstructor(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Builds a fresh instance rather than changing this one, so the shared default instance
        // stays as it is.
        return new ProtoConstructor(fields);
    }
}
