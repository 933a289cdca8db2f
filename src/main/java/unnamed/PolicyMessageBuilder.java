/*
 * Collects PolicyMessage fields for building. mergeFrom folds another message in field by field,
 * and mergeFromStream parses a whole message from input before merging it. buildPartial copies the
 * collected values into a new PolicyMessage. The low five bits of bitField go to the message,
 * while the two list bits decide whether a merge may append in place or must copy first. build is
 * buildPartial plus a check that the result is initialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of PolicyMessage. Bits 1, 2, 4, 8 and 16 of bitField mark fields 1 to 5 as set, as in
 * the message; bits 32 and 64 mark that items or extras is a list of this builder's own.
 */
public final class PolicyMessageBuilder extends AbstractMessage {
    public int bitField;
    public int mode;
    public int level;
    public TriState enabled = TriState.TRUE;
    public ContextHandle config = ContextHandle.DEFAULT_INSTANCE;
    public int priority;
    public List items = Collections.emptyList();
    public List extras = Collections.emptyList();

    public static PolicyMessageBuilder create() {
        return new PolicyMessageBuilder();
    }

    /** Set fields of other replace these; a config already set is merged with other's; lists are appended. */
    public final PolicyMessageBuilder mergeFrom(PolicyMessage other) {
        // This is an identity test, so only the shared default instance returns early. Another
        // message with nothing set still runs every check and still appends its unknown fields.
        if (other == PolicyMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField & 1) == 1) {
            this.mode = other.mode;
            this.bitField |= 1;
        }
        if ((other.bitField & 2) == 2) {
            this.level = other.level;
            this.bitField |= 2;
        }
        if ((other.bitField & 4) == 4) {
            this.enabled = other.enabled;
            this.bitField |= 4;
        }
        if ((other.bitField & 8) == 8) {
            // Merging happens only when this builder already holds its own config. While config is
            // unset or still the shared default, other's config is taken as is. Example: this
            // unset and other set gives this.config == other.config, the same object.
            if ((this.bitField & 8) == 8 && this.config != ContextHandle.DEFAULT_INSTANCE) {
                this.config = ContextHandle.newBuilder(this.config).mergeFrom(other.config).build();
            } else {
                this.config = other.config;
            }
            this.bitField |= 8;
        }
        if ((other.bitField & 16) == 16) {
            this.priority = other.priority;
            this.bitField |= 16;
        }
        if (!other.items.isEmpty()) {
            // A list this builder does not own yet is copied into a new ArrayList before anything
            // is added. That list is either the shared empty list or one frozen by buildPartial,
            // so appending never changes a list that a built message holds. Example: after build,
            // merging 2 items first copies the built list, then adds the 2.
            if ((this.bitField & 32) != 32) {
                this.items = new ArrayList(this.items);
                this.bitField |= 32;
            }
            this.items.addAll(other.items);
        }
        if (!other.extras.isEmpty()) {
            if ((this.bitField & 64) != 64) {
                this.extras = new ArrayList(this.extras);
                this.bitField |= 64;
            }
            this.extras.addAll(other.extras);
        }
        // Unknown fields pile up in merge order, with this builder's bytes first and then other's.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    public final PolicyMessage buildPartial() {
        PolicyMessage result = new PolicyMessage(this);
        result.mode = this.mode;
        result.level = this.level;
        result.enabled = this.enabled;
        result.config = this.config;
        result.priority = this.priority;
        // The lists handed to the message are frozen; a later merge here copies them again.
        if ((this.bitField & 32) == 32) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= ~32;
        }
        if ((this.bitField & 64) == 64) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= ~64;
        }
        result.items = this.items;
        result.extras = this.extras;
        // Only the five field bits are passed on. The list bits belong to the builder alone.
        result.bitField = this.bitField & 31;
        return result;
    }

    public final PolicyMessage build() {
        PolicyMessage result = buildPartial();
        // Only build enforces initialization; buildPartial hands back whatever was collected.
        if (!result.isInitialized()) {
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
        // The input is parsed into one whole PolicyMessage first and then merged, so its lists are
        // appended to what the builder already holds.
        return mergeFrom(new PolicyMessage(input, extensions));
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory other) {
        return mergeFrom((PolicyMessage) other);
    }
}
