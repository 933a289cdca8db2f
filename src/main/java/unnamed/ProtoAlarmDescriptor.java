/*
 * Keeps its content as raw field bytes instead of decoding it. One constructor wraps bytes, and
 * the other reads them from coded input with a registry.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 15, kept as the fields it was read with.
 */
public final class ProtoAlarmDescriptor extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(15);
    public static final ProtoAlarmDescriptor DEFAULT_INSTANCE = new ProtoAlarmDescriptor(ByteSequence.EMPTY);

    public ProtoAlarmDescriptor(ByteSequence fields) {
        super(fields);
    }

    public ProtoAlarmDescriptor(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Returns a new ProtoAlarmDescriptor and leaves this one unchanged.
        return new ProtoAlarmDescriptor(fields);
    }
}
