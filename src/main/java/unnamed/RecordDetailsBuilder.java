/*
 * Merges RecordDetails by appending each one's bytes to the builder's unknownFields in call order,
 * then wraps the result in a new RecordDetails. Merging A then B yields A's fields followed by
 * B's.
 */
package unnamed;

/**
 * Builder of RecordDetails: the field bytes of the merged messages, one after the other.
 */
public final class RecordDetailsBuilder extends AbstractMessage {

    public static RecordDetailsBuilder create() {
        return new RecordDetailsBuilder();
    }

    public final RecordDetailsBuilder mergeFrom(RecordDetails other) {
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    public final RecordDetails buildPartial() {
        RecordDetails result = new RecordDetails();
        result.unknownFields = this.unknownFields;
        return result;
    }

    @Override
    public final Message2 newBuilder() {
        // No initialization check is needed, since RecordDetails.isInitialized always returns
        // true.
        return buildPartial();
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        return mergeFrom(new RecordDetails(input, extensions));
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        // other must be a RecordDetails, otherwise the cast throws.
        return mergeFrom((RecordDetails) other);
    }
}
