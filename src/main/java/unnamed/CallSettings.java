/*
 * Parses, validates, sizes and serializes a protocol-buffer-style message with four fields: an
 * enum at field 1, a repeated PolicyMessage at field 2, a single PolicyMessage at field 3 and an
 * enum at field 4. The parsing constructor fills the fields from a CodedInput and records in
 * bitField0_ which optional fields appeared. It keeps anything it cannot map as raw unknownFields
 * bytes. getSerializedSize and writeTo walk the fields in the same order, and both skip fields
 * whose presence bit is clear, so the size reported matches the bytes written. isInitialized and
 * getSerializedSize cache their results in the memoized fields, which start at -1, meaning not yet
 * computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CallSettings extends ProtoExtensionFactory {
    /**
     * Wire field 1; it is written only when bit 0x1 of bitField0_ is set.
     */
    public InvocationType invocationType_;
    /**
     * Wire field 2, written once per element; after parsing it holds an unmodifiable list.
     */
    public List entries_;
    /**
     * Wire field 3, present when bit 0x2 of bitField0_ is set.
     */
    public PolicyMessage body_;
    /**
     * Wire field 4, present when bit 0x4 of bitField0_ is set.
     */
    public InvocationKind ordering_;
    public static final CallSettings DEFAULT_INSTANCE;
    public static final ParserFactory PARSER;
    /**
     * Presence bits: 0x1 for field 1, 0x2 for field 3 and 0x4 for field 4. The repeated field
     * needs no bit, because an empty list means absent.
     */
    public int bitField0_;
    /**
     * -1 means not yet checked, 0 means known incomplete and 1 means known complete.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached byte count from getSerializedSize; it stays -1 until first computed.
     */
    public int memoizedSerializedSize;
    /**
     * Raw bytes of fields this class does not map; writeTo writes them back verbatim at the end.
     */
    public final ByteSequence unknownFields;

    static {
        PARSER = new ParserFactory(11);
        (DEFAULT_INSTANCE = new CallSettings()).invocationType_ = InvocationType.RETURNS_CONSTANT;
        CallSettings.DEFAULT_INSTANCE.entries_ = Collections.emptyList();
        CallSettings.DEFAULT_INSTANCE.body_ = PolicyMessage.DEFAULT_INSTANCE;
        CallSettings.DEFAULT_INSTANCE.ordering_ = InvocationKind.AT_MOST_ONCE;
    }

    public CallSettings() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteSequence.EMPTY;
    }

    /**
     * Reads tags until tag 0 or an end-group and dispatches on the full tag value, which is the
     * field number shifted left 3 and ORed with the wire type. For example, 26 = (3 << 3) | 2 is
     * the length-delimited field 3.
     */
    public CallSettings(final CodedInput codedInput, final ExtensionRegistry extensionLookup) {
        try {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.invocationType_ = InvocationType.RETURNS_CONSTANT;
            this.entries_ = Collections.emptyList();
            this.body_ = PolicyMessage.DEFAULT_INSTANCE;
            this.ordering_ = InvocationKind.AT_MOST_ONCE;
            // Unknown fields and unrecognized enum values are copied into this buffer instead of
            // being dropped.
            final ByteSequenceOutput newOutput = new ByteSequenceOutput();
            final CodedOutput instance = CodedOutput.newInstance(newOutput, 1);
            boolean done = false;
            // Bit 0x2 is set once entries_ has been swapped for a private ArrayList, so the shared
            // empty list is never mutated.
            int mutableBits = 0;
            try {
                while (!done) {
                    final int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            final int enum1 = codedInput.readEnum();
                            InvocationType invocationType = null;
                            // Wire numbers 0, 1 and 2 map to constants; any other number, such as
                            // 5, leaves invocationType null.
                            switch (enum1) {
                                case 2:
                                    invocationType = InvocationType.RETURNS_NOT_NULL;
                                    break;
                                case 1:
                                    invocationType = InvocationType.CALLS;
                                    break;
                                case 0:
                                    invocationType = InvocationType.RETURNS_CONSTANT;
                                    break;
                            }
                            if (invocationType != null) {
                                this.bitField0_ |= 0x1;
                                this.invocationType_ = invocationType;
                                break;
                            }
                            // Unrecognized enum values are kept as unknown fields.
                            instance.writeUInt32NoTag(tag);
                            instance.writeUInt32NoTag(enum1);
                            break;
                        }
                        case 18:
                            // The first entry replaces the empty default list with a mutable one,
                            // and later entries append to it.
                            if ((mutableBits & 0x2) != 0x2) {
                                this.entries_ = new ArrayList();
                                mutableBits = 0x2;
                            }
                            this.entries_.add(codedInput.readMessage(PolicyMessage.PARSER, extensionLookup));
                            break;
                        case 26: {
                            PolicyMessageBuilder policyMessageBuilder = null;
                            // A second occurrence of field 3 is merged into the one already read.
                            // The old value is copied into a builder and the new one is merged
                            // over it, so fields set only in the earlier copy survive.
                            if ((this.bitField0_ & 0x2) == 0x2) {
                                final PolicyMessage body = this.body_;
                                // Throws NullPointerException if body_ is null.
                                body.getClass();
                                policyMessageBuilder = PolicyMessageBuilder.create();
                                policyMessageBuilder.mergeFrom(body);
                            }
                            this.body_ = (PolicyMessage) codedInput.readMessage(PolicyMessage.PARSER, extensionLookup);
                            if (policyMessageBuilder != null) {
                                policyMessageBuilder.mergeFrom(this.body_);
                                this.body_ = policyMessageBuilder.build();
                            }
                            this.bitField0_ |= 0x2;
                            break;
                        }
                        // Tag 32 is field 4 as a varint; 0, 1 and 2 map to constants, and other
                        // values are kept as unknown bytes, as for field 1.
                        case 32: {
                            final int enum2 = codedInput.readEnum();
                            InvocationKind ordering = null;
                            switch (enum2) {
                                case 2:
                                    ordering = InvocationKind.AT_LEAST_ONCE;
                                    break;
                                case 1:
                                    ordering = InvocationKind.EXACTLY_ONCE;
                                    break;
                                case 0:
                                    ordering = InvocationKind.AT_MOST_ONCE;
                                    break;
                            }
                            if (ordering != null) {
                                this.bitField0_ |= 0x4;
                                this.ordering_ = ordering;
                                break;
                            }
                            instance.writeUInt32NoTag(tag);
                            instance.writeUInt32NoTag(enum2);
                            break;
                        }
                        default:
                            // skipField copies the unknown field into the buffer; a false result,
                            // from an end-group tag, ends the loop.
                            if (!codedInput.skipField(tag, instance)) {
                                done = true;
                            }
                            break;
                    }
                }
            }
            catch (ParseFailure cause) {
                // Attaches the partly filled message to the failure before rethrowing it.
                cause.unfinishedMessage = this;
                throw cause;
            }
            catch (IOException cause2) {
                // Other I/O errors are wrapped in a ParseFailure that carries the same message and
                // the partial message.
                final ParseFailure failure = new ParseFailure(cause2.getMessage());
                failure.unfinishedMessage = this;
                throw failure;
            }
            finally {
                // Runs on success and on failure alike, so a replaced entries_ list is always
                // wrapped unmodifiable and unknownFields is always assigned.
                if ((mutableBits & 0x2) == 0x2) {
                    this.entries_ = Collections.unmodifiableList((List<?>)this.entries_);
                }
                try {
                    instance.flush();
                }
                catch (IOException ex) {}
                finally {
                    // Assigned in an inner finally so the field is set even when flush fails.
                    this.unknownFields = newOutput.toByteSequence();
                }
            }
        }
        catch (Throwable thrown) {
            // Any throwable, including the ParseFailure built above, leaves the constructor
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes only the unknown fields from the builder and resets both caches to -1.
     */
    public CallSettings(final AbstractMessage messageBuilder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = messageBuilder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        // Checks each entry, then the body only when it is present, and caches the outcome so
        // later calls return at once. An empty list with no body counts as complete.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        for (int i = 0; i < this.entries_.size(); ++i) {
            if (!((PolicyMessage)this.entries_.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if ((this.bitField0_ & 0x2) == 0x2 && !this.body_.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // Adds the encoded sizes of present fields plus the unknown bytes, then caches the total.
        // For example, with only field 1 set and 3 unknown bytes, the total is computeEnumSize(1,
        // number) + 3.
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            n = (0 + CodedOutput.computeEnumSize(1, this.invocationType_.number));
        }
        for (int i = 0; i < this.entries_.size(); ++i) {
            n += CodedOutput.computeMessageSize(2, (Message2)this.entries_.get(i));
        }
        int n2 = n;
        if ((this.bitField0_ & 0x2) == 0x2) {
            n2 = (n + CodedOutput.computeMessageSize(3, this.body_));
        }
        int n3 = n2;
        if ((this.bitField0_ & 0x4) == 0x4) {
            n3 = (n2 + CodedOutput.computeEnumSize(4, this.ordering_.number));
        }
        return this.memoizedSerializedSize = n3 + this.unknownFields.size();
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        return CallSettingsBuilder.create();
    }

    @Override
    public final AbstractMessage toBuilder() {
        // Returns a new builder seeded by merging this message's fields.
        final CallSettingsBuilder builder = CallSettingsBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(final CodedOutput codedOutput) {
        // Fills the size caches before writing; the returned value is not used here.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            codedOutput.writeEnum(1, this.invocationType_.number);
        }
        for (int i = 0; i < this.entries_.size(); ++i) {
            codedOutput.writeMessage(2, (Message2)this.entries_.get(i));
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            codedOutput.writeMessage(3, this.body_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            codedOutput.writeEnum(4, this.ordering_.number);
        }
        // Unknown bytes go last, after fields 1 to 4 in ascending order.
        codedOutput.writeRawBytes(this.unknownFields);
    }

    // Rethrows checked parse failures without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
