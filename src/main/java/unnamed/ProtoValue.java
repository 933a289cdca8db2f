/*
 * Holds a type-19 metadata message as raw field bytes. DEFAULT_INSTANCE holds none, and withFields
 * rewraps merged bytes as a ProtoValue.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 19, kept as the fields it was read with.
 */
public final class ProtoValue extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(19);
    public static final ProtoValue DEFAULT_INSTANCE = new ProtoValue(ByteSequence.EMPTY);

    public ProtoValue(ByteSequence fields) {
        super(fields);
    }

    public ProtoValue(CodedInput input) {
        // RawProtoMessage's reading constructor does not use the registry, so null has no effect.
        super(input, null);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ProtoValue(fields);
    }
}
