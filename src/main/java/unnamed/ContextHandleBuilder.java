/*
 * Accumulates field bytes by concatenation. Each merge, whether from a handle, a stream or another
 * message, appends that handle's bytes after the ones already held. build gives a new handle with
 * the current sequence. buildPartial and newBuilder both return build(), since nothing is
 * required.
 */
package unnamed;

/**
 * Builder of ContextHandle: the field bytes of the merged messages, one after the other.
 */
public final class ContextHandleBuilder extends AbstractMessage {

    public final ContextHandleBuilder mergeFrom(ContextHandle other) {
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    public final ContextHandle build() {
        ContextHandle result = new ContextHandle();
        result.unknownFields = this.unknownFields;
        return result;
    }

    public final ContextHandle buildPartial() {
        return build();
    }

    @Override
    public final Message2 newBuilder() {
        return build();
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        return mergeFrom(new ContextHandle(input, extensions));
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        // Only a ContextHandle is accepted; any other message fails the cast with
        // ClassCastException.
        return mergeFrom((ContextHandle) other);
    }
}
