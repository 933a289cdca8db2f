/*
 * Builds up a ProtoRecord. mergeFrom copies set fields and unknown bytes from other records, and
 * the stream and bytes entry points parse or cast before reusing mergeFrom. buildPartial or
 * newBuilder then turns the state into a record, with bitField copied into bitField0 so presence
 * survives the round trip.
 */
package unnamed;

/**
 * Builder of ProtoRecord: its value (field 1) and details (field 2), with the same presence bits
 * (1 and 2). kind is the builder kind ProtoRecord asks for (2).
 */
public final class RecordBuilder extends AbstractMessage {
    public final int kind;
    public int bitField;
    public int value;
    public RecordDetails details = RecordDetails.DEFAULT_INSTANCE;

    public RecordBuilder(int kind) {
        this.kind = kind;
    }

    /** Set fields of other replace these; details already set are merged with other's. */
    public final RecordBuilder mergeFrom(ProtoRecord other) {
        // The shared default has nothing set, so merging it is skipped by an identity check.
        if (other == ProtoRecord.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField0 & 1) == 1) {
            this.value = other.value;
            this.bitField |= 1;
        }
        if ((other.bitField0 & 2) == 2) {
            // The two byte runs are combined, this one's first, only when details were already set
            // and are not the default. For example, with value 5 set and other carrying only
            // details D, the result keeps 5, takes D as is and bitField becomes 3.
            if ((this.bitField & 2) == 2 && this.details != RecordDetails.DEFAULT_INSTANCE) {
                this.details = RecordDetailsBuilder.create().mergeFrom(this.details).mergeFrom(other.details).buildPartial();
            } else {
                this.details = other.details;
            }
            this.bitField |= 2;
        }
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    public final ProtoRecord buildPartial() {
        ProtoRecord result = new ProtoRecord(this);
        result.value = this.value;
        result.details = this.details;
        result.bitField0 = this.bitField;
        return result;
    }

    @Override
    public final Message2 newBuilder() {
        ProtoRecord result = buildPartial();
        // buildPartial performs no check; this method throws rather than return a record that
        // reports itself uninitialized.
        if (!result.isInitialized()) {
            throw new UninitializedException(16, true);
        }
        return result;
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        return mergeFrom(new ProtoRecord(input, extensions));
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        // other must be a ProtoRecord, otherwise the cast throws ClassCastException.
        return mergeFrom((ProtoRecord) other);
    }
}
