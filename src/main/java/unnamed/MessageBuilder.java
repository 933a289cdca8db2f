/*
 * Builder for two message kinds chosen by kind: a six-field TypeTableProto whose presence is
 * tracked in bitField, or a ClassListProto holding a list of items. Merging from a message, bytes
 * or a parsed stream copies only the fields whose presence bits are set, merging the two nested
 * ContextHandle fields when both sides carry one. Building copies the builder state into a new
 * message, so the builder can keep changing afterwards without touching what it built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends AbstractMapMerger {
    /**
     * Presence bits: 1 firstInt, 2 secondInt, 4 firstMessage, 8 thirdInt, 16 secondMessage, 32
     * fourthInt.
     */
    public int bitField;
    public int firstInt;
    public int secondInt;
    public ContextHandle firstMessage;
    public int thirdInt;
    public ContextHandle secondMessage;
    public int fourthInt;
    /** 0: a builder of TypeTableProto; 2: a builder of ClassListProto, from its items. */
    public int kind;
    /**
     * Items for the class-list kind; merging replaces the list instead of mutating it, so a list
     * handed in earlier stays untouched.
     */
    public List items;

    public MessageBuilder() {
    }

    public MessageBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * The type-table kind throws UninitializedException when the built message reports it is not
     * initialized, while the class-list kind is returned without that check.
     */
    @Override
    public final Message2 newBuilder() {
        if (this.kind == 2) {
            return buildClassList();
        }
        TypeTableProto message = buildPartial();
        if (message.isInitialized()) {
            return message;
        }
        throw new UninitializedException(16, false);
    }

    /**
     * Copies all six values whatever their bits, but carries over only the set presence bits; e.g.
     * bitField 5 (bits 1 and 4) gives a message with bitField 5 that marks only firstInt and
     * firstMessage as present.
     */
    public final TypeTableProto buildPartial() {
        TypeTableProto typeTableProto = new TypeTableProto(this);
        int fromBits = this.bitField;
        int toBits = (fromBits & 1) != 1 ? 0 : 1;
        typeTableProto.firstInt = this.firstInt;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        typeTableProto.secondInt = this.secondInt;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        typeTableProto.firstMessage = this.firstMessage;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        typeTableProto.thirdInt = this.thirdInt;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        typeTableProto.secondMessage = this.secondMessage;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        typeTableProto.fourthInt = this.fourthInt;
        typeTableProto.bitField = toBits;
        return typeTableProto;
    }

    /**
     * Copies by building a message from this builder and merging it into a fresh builder of the
     * same kind.
     */
    @Override
    public final Object clone() {
        if (this.kind == 2) {
            MessageBuilder copy = new MessageBuilder(2);
            copy.items = Collections.emptyList();
            return copy.mergeFrom(buildClassList());
        }
        MessageBuilder messageBuilder = new MessageBuilder();
        // Nested fields start at their default instances, so a nested field absent from the source
        // leaves a non-null default here.
        messageBuilder.firstMessage = ContextHandle.DEFAULT_INSTANCE;
        messageBuilder.secondMessage = ContextHandle.DEFAULT_INSTANCE;
        messageBuilder.mergeFromMessage(buildPartial());
        return messageBuilder;
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory message) {
        if (this.kind == 2) {
            return mergeFrom((ClassListProto) message);
        }
        mergeFromMessage((TypeTableProto) message);
        return this;
    }

    /**
     * When parsing fails partway, the fields read before the failure are merged into this builder
     * before the exception propagates, so a caller that catches it still sees them.
     */
    @Override
    public final AbstractMessage mergeFromStream(CodedInput input, ExtensionRegistry registry) throws ParseFailure {
        if (this.kind == 2) {
            return mergeFrom(new ClassListProto(input, registry));
        }
        TypeTableProto partial = null;
        TypeTableProto parsed;
        try {
            try {
                TypeTableProto.PARSER.getClass();
                parsed = new TypeTableProto(input, registry);
            } catch (ParseFailure e) {
                // Keep what was read before the failure
                partial = (TypeTableProto) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable e) {
            if (partial != null) {
                mergeFromMessage(partial);
            }
            throw e;
        }
        mergeFromMessage(parsed);
        return this;
    }

    /**
     * Fields are taken only where the source's bit is set, and each copied field sets the same bit
     * here; an unset bit leaves this builder's value as it was. The shared default instance is
     * skipped outright.
     */
    public final void mergeFromMessage(TypeTableProto typeTableProto) {
        if (typeTableProto == TypeTableProto.DEFAULT_INSTANCE) {
            return;
        }
        int bits = typeTableProto.bitField;
        if ((bits & 1) == 1) {
            int value = typeTableProto.firstInt;
            this.bitField |= 1;
            this.firstInt = value;
        }
        if ((bits & 2) == 2) {
            int value = typeTableProto.secondInt;
            this.bitField |= 2;
            this.secondInt = value;
        }
        if ((bits & 4) == 4) {
            ContextHandle incoming = typeTableProto.firstMessage;
            ContextHandle current = this.firstMessage;
            // Replaces when this builder has no firstMessage yet or holds only the default;
            // otherwise merges the incoming message into a copy of the current one.
            if ((this.bitField & 4) != 4 || current == ContextHandle.DEFAULT_INSTANCE) {
                this.firstMessage = incoming;
            } else {
                ContextHandleBuilder builder = ContextHandle.newBuilder(current);
                builder.mergeFrom(incoming);
                this.firstMessage = builder.build();
            }
            this.bitField |= 4;
        }
        int laterBits = typeTableProto.bitField;
        if ((laterBits & 8) == 8) {
            int value = typeTableProto.thirdInt;
            this.bitField |= 8;
            this.thirdInt = value;
        }
        if ((laterBits & 16) == 16) {
            ContextHandle incoming = typeTableProto.secondMessage;
            ContextHandle current = this.secondMessage;
            if ((this.bitField & 16) != 16 || current == ContextHandle.DEFAULT_INSTANCE) {
                this.secondMessage = incoming;
            } else {
                ContextHandleBuilder builder = ContextHandle.newBuilder(current);
                builder.mergeFrom(incoming);
                this.secondMessage = builder.build();
            }
            this.bitField |= 16;
        }
        if ((typeTableProto.bitField & 32) == 32) {
            int value = typeTableProto.fourthInt;
            this.bitField = 32 | this.bitField;
            this.fourthInt = value;
        }
        mergeFrom(typeTableProto);
        // Unknown fields from the source are appended after this builder's own, not put in their
        // place.
        this.unknownFields = this.unknownFields.concat(typeTableProto.unknownFields);
    }

    /**
     * Appends the other list's items after this builder's own in a new list; an empty other list
     * leaves items as they are.
     */
    public final MessageBuilder mergeFrom(ClassListProto other) {
        if (other == ClassListProto.DEFAULT_INSTANCE) {
            return this;
        }
        if (!other.items.isEmpty()) {
            List merged = new ArrayList(this.items);
            merged.addAll(other.items);
            this.items = merged;
        }
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
        return this;
    }

    public final ClassListProto buildClassList() {
        ClassListProto classList = new ClassListProto(this);
        // An unmodifiable snapshot, so later merges into this builder do not change the built
        // message.
        classList.items = Collections.unmodifiableList(new ArrayList(this.items));
        return classList;
    }
}
