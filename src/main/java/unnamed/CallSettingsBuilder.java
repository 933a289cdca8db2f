/*
 * Collects CallSettings fields: mergeFrom folds other messages in, buildPartial hands the fields
 * to a new message, and build also checks that the message is initialized. The entries list is
 * shared with built messages until a merge needs to add to it. Bit 8 tracks whether the list is a
 * copy owned by this builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of CallSettings. Bits 1, 2 and 4 of bitField mark fields 1, 3 and 4 as set, as in the
 * message; bit 8 marks that entries is a list of this builder's own.
 */
public final class CallSettingsBuilder extends AbstractMessage {
    public int bitField;
    public InvocationType invocationType = InvocationType.RETURNS_CONSTANT;
    public List entries = Collections.emptyList();
    public PolicyMessage body = PolicyMessage.DEFAULT_INSTANCE;
    public InvocationKind ordering = InvocationKind.AT_MOST_ONCE;

    public static CallSettingsBuilder create() {
        return new CallSettingsBuilder();
    }

    /** Set fields of other replace these; a body already set is merged with other's; entries are appended. */
    public final CallSettingsBuilder mergeFrom(CallSettings other) {
        // The default instance carries nothing, so merging it is skipped.
        if (other == CallSettings.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField0_ & 1) == 1) {
            this.invocationType = other.invocationType_;
            this.bitField |= 1;
        }
        if (!other.entries_.isEmpty()) {
            // Copy on first write: a list shared with an earlier message, or the empty default, is
            // copied before appending. Bit 8 then avoids copying it again.
            if ((this.bitField & 8) != 8) {
                this.entries = new ArrayList(this.entries);
                this.bitField |= 8;
            }
            this.entries.addAll(other.entries_);
        }
        if ((other.bitField0_ & 2) == 2) {
            // Only a body that is set here and is not the default gets merged field by field;
            // otherwise the body from other replaces it.
            if ((this.bitField & 2) == 2 && this.body != PolicyMessage.DEFAULT_INSTANCE) {
                this.body = PolicyMessageBuilder.create().mergeFrom(this.body).mergeFrom(other.body_).buildPartial();
            } else {
                this.body = other.body_;
            }
            this.bitField |= 2;
        }
        if ((other.bitField0_ & 4) == 4) {
            this.ordering = other.ordering_;
            this.bitField |= 4;
        }
        // Unknown fields from both sides are kept, with those from other after these.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    public final CallSettings buildPartial() {
        CallSettings result = new CallSettings(this);
        result.invocationType_ = this.invocationType;
        // The list handed to the message is frozen; a later merge here copies it again.
        if ((this.bitField & 8) == 8) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.bitField &= ~8;
        }
        result.entries_ = this.entries;
        result.body_ = this.body;
        result.ordering_ = this.ordering;
        // Masking with 7 drops bit 8, so a builder with bits 1 and 8 set gives a message with
        // bitField0_ 1.
        result.bitField0_ = this.bitField & 7;
        return result;
    }

    public final CallSettings build() {
        CallSettings result = buildPartial();
        if (!result.isInitialized()) {
            // buildPartial returns a message even when required fields are missing; only build
            // rejects it.
            throw new UninitializedException(16, true);
        }
        return result;
    }

    @Override
    public final Message2 newBuilder() {
        return build();
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        // The input is parsed into a whole CallSettings first and then merged like any other
        // message.
        return mergeFrom(new CallSettings(input, extensions));
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        return mergeFrom((CallSettings) other);
    }
}
