/*
 * Protocol-buffer style message with an int32 field 1 and an embedded RecordDetails field 2, their
 * presence tracked as bits 1 and 2 of bitField0. The parsing constructor reads tags until end of
 * input, merges repeated field-2 occurrences, and keeps unrecognised fields as raw bytes in
 * unknownFields. isInitialized requires both fields and a valid details; getSerializedSize and
 * writeTo emit only the fields whose bits are set, followed by the unknown bytes. Validity and
 * size are cached after their first computation.
 */
package unnamed;

import java.io.IOException;

public final class ProtoRecord extends ProtoExtensionFactory {
    public static final ParserFactory PARSER = new ParserFactory(6);
    public static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    /**
     * Cached validity: -1 not yet computed, 0 invalid, 1 valid.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached byte size, -1 until first computed; later calls return it unchanged, so fields are
     * expected to be settled before size is first requested.
     */
    public int memoizedSerializedSize = -1;
    public ByteSequence unknownFields;
    public int value;
    public RecordDetails details;
    /**
     * Presence bits: 1 means value was read, 2 means details was.
     */
    public int bitField0;

    static {
        // The shared default holds both fields at their defaults with no presence bits set.
        DEFAULT_INSTANCE.value = 0;
        DEFAULT_INSTANCE.details = RecordDetails.DEFAULT_INSTANCE;
    }

    public ProtoRecord() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    public ProtoRecord(CodedInput input, ExtensionRegistry registry) {
        try {
            // Fields start at defaults so an absent field reads as 0 or the default details.
            this.value = 0;
            this.details = RecordDetails.DEFAULT_INSTANCE;
            // Skipped unknown fields are copied into this buffer and become unknownFields once
            // reading ends, whether normally or by failure.
            ByteSequenceOutput unknownSet = new ByteSequenceOutput();
            CodedOutput codedOutput = CodedOutput.newInstance(unknownSet, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Tags combine field number and wire type: 0 ends input, 8 is field 1 as a
                        // varint, 18 is field 2 length-delimited, and anything else is skipped.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                            continue;
                        } else if (tag != 8) {
                            if (tag == 18) {
                                RecordDetailsBuilder detailsBuilder = null;
                                // A second occurrence of field 2 is merged into the earlier one
                                // rather than replacing it, so fields set only in the first copy
                                // survive.
                                if ((bitField0 & 2) == 2) {
                                    RecordDetails d = this.details;
                                    d.getClass();
                                    detailsBuilder = RecordDetailsBuilder.create();
                                    detailsBuilder.mergeFrom(d);
                                }
                                RecordDetails incoming = (RecordDetails) input.readMessage(RecordDetails.PARSER, registry);
                                this.details = incoming;
                                if (detailsBuilder != null) {
                                    detailsBuilder.mergeFrom(incoming);
                                    this.details = detailsBuilder.buildPartial();
                                }
                                bitField0 |= 2;
                                continue;
                            } else {
                                // skipField returning false signals an end-group tag, which also
                                // stops reading.
                                if (input.skipField(tag, codedOutput)) {
                                    continue;
                                } else {
                                    done = true;
                                    continue;
                                }
                            }
                        }
                        // Tag 8 falls through to here.
                        bitField0 |= 1;
                        this.value = input.readInt32();
                    } catch (ParseFailure e) {
                        // The partly built message is attached to the failure so callers can see
                        // what was parsed before the error.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O errors become a ParseFailure with the same message and the
                        // partial message attached.
                        ParseFailure invalidFailure = new ParseFailure(e.getMessage());
                        invalidFailure.unfinishedMessage = this;
                        throw invalidFailure;
                    }
                } catch (Throwable e) {
                    try {
                        codedOutput.flush();
                    } catch (IOException e1) {
                    } finally {
                        // Unknown bytes read so far are kept even when parsing fails, before the
                        // exception is rethrown.
                        this.unknownFields = unknownSet.toByteSequence();
                    }
                    throw e;
                }
            }
            try {
                codedOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownSet.toByteSequence();
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself; the outer throw is never reached and only ends the
            // path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only the unknown fields are taken from the builder here.
     */
    public ProtoRecord(AbstractMessage builder) {
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Both fields are required: a missing value or details, or details that is itself invalid,
        // makes the message invalid, and that answer is cached.
        if ((this.bitField0 & 1) != 1) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if ((this.bitField0 & 2) != 2) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.details.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            // Each size includes the field's tag; for details, computeMessageSize also counts the
            // nested length prefix.
            size2 = CodedOutput.computeInt32Size(1, this.value);
        }
        if ((this.bitField0 & 2) == 2) {
            size2 += CodedOutput.computeMessageSize(2, this.details);
        }
        int size3 = size2 + this.unknownFields.size();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        // New builders start with the default details; toBuilder then copies this message's
        // contents into one.
        RecordBuilder builder = new RecordBuilder(2);
        builder.details = RecordDetails.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final AbstractMessage toBuilder() {
        RecordBuilder builder = new RecordBuilder(2);
        builder.details = RecordDetails.DEFAULT_INSTANCE;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called for its effect of filling the size caches of this message and its details before
        // writing, since writing an embedded message needs its length first.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(1, this.value);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.details);
        }
        // Unknown fields are written back verbatim after the known ones, so a parse-and-write
        // round trip keeps them.
        output.writeRawBytes(this.unknownFields);
    }

    // Rethrows checked parse failures without declaring them on the constructor.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
