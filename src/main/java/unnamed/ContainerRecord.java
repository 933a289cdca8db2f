/*
 * Holds a record as raw field bytes: DEFAULT_INSTANCE wraps the empty sequence, and withFields
 * builds a new record from other bytes rather than changing this one.
 */
package unnamed;

/**
 * One record of a ProtoContainer (its field 1), kept as the fields it was read with.
 */
public final class ContainerRecord extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(30);
    public static final ContainerRecord DEFAULT_INSTANCE = new ContainerRecord(ByteSequence.EMPTY);

    public ContainerRecord(ByteSequence fields) {
        super(fields);
    }

    public ContainerRecord(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        return new ContainerRecord(fields);
    }
}
