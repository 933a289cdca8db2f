/*
 * A metadata message that stays as raw fields. Its parser is the shared ParserFactory for type 17,
 * and its empty default is built from ByteSequence.EMPTY. A message can be built from raw fields
 * or read from coded input with an extension registry, and withFields makes a new FunctionProto.
 */
package unnamed;

/**
 * A metadata message that ParserFactory builds for type 17, kept as the fields it was read with.
 */
public final class FunctionProto extends RawProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(17);
    /**
     * A single shared instance with no fields.
     */
    public static final FunctionProto DEFAULT_INSTANCE = new FunctionProto(ByteSequence.EMPTY);

    public FunctionProto(ByteSequence fields) {
        super(fields);
    }

    public FunctionProto(CodedInput input, ExtensionRegistry extensions) {
        super(input, extensions);
    }

    @Override
    public final RawProtoMessage withFields(ByteSequence fields) {
        // Returns a new object rather than changing this one, and the copy stays a FunctionProto.
        return new FunctionProto(fields);
    }
}
