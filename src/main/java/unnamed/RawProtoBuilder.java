/*
 * Accumulates raw field bytes for a RawProtoMessage. Each merge appends, so later fields follow
 * earlier ones, and newBuilder hands the total to the prototype's withFields to make a message of
 * the same type.
 */
package unnamed;

/**
 * Builds a RawProtoMessage: merged messages and streams append their fields in order, as
 * protocol buffers merge repeated reads.
 */
public final class RawProtoBuilder extends AbstractMessage {
    public final RawProtoMessage prototype;

    public RawProtoBuilder(RawProtoMessage prototype, ByteSequence fields) {
        this.prototype = prototype;
        this.unknownFields = fields;
    }

    @Override
    public final Message2 newBuilder() {
        return prototype.withFields(unknownFields);
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        unknownFields = unknownFields.concat(RawProtoMessage.readFields(input, null));
        return this;
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        // other must be a RawProtoMessage, or the cast throws ClassCastException.
        unknownFields = unknownFields.concat(((RawProtoMessage) other).unknownFields);
        return this;
    }
}
