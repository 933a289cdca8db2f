/*
 * Mutable builder for ProtoMessage2 that tracks which fields are set in bitField, merges other
 * messages into itself and builds snapshots. create sets the defaults, mergeMessage and the stream
 * and byte merges fold values in, and buildPartial copies the fields out, translating the
 * builder's presence bits into the message's layout. Repeated lists are copy-on-write: a list is
 * copied into an ArrayList before its first append, and buildPartial freezes it and clears its bit
 * so that the next append copies again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessageBuilder extends AbstractMapMerger {
    /**
     * Presence and ownership bits: 1 syntax, 2 packed, 4 items owned, 8 defaultInstance, 16 count,
     * 32 fallbackInstance, 64 extra, 128 extensions owned, 256 rules owned. An owned list is a
     * private ArrayList that this builder may append to.
     */
    public int bitField;
    public int packed;
    public int syntax;
    public List items;
    public ContextHandle defaultInstance;
    public int count;
    public ContextHandle fallbackInstance;
    public int extra;
    public List extensions;
    public List rules;

    public static ProtoMessageBuilder create() {
        ProtoMessageBuilder protoMessageBuilder = new ProtoMessageBuilder();
        // Syntax starts at 6 without bit 1 set, so a built message carries 6 but does not report
        // syntax as set.
        protoMessageBuilder.syntax = 6;
        protoMessageBuilder.items = Collections.emptyList();
        protoMessageBuilder.fallbackInstance = protoMessageBuilder.defaultInstance = ContextHandle.DEFAULT_INSTANCE;
        protoMessageBuilder.extensions = Collections.emptyList();
        protoMessageBuilder.rules = Collections.emptyList();
        return protoMessageBuilder;
    }

    @Override
    public final Message2 newBuilder() {
        ProtoMessage2 buildPartial = buildPartial();
        // The built message is returned only when it reports itself initialized; otherwise
        // UninitializedException is thrown instead of handing back a partial message.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedException(16, false);
    }

    @Override
    public final AbstractMessage mergeFromBytes(ProtoExtensionFactory relationFactory) {
        // The argument is cast to ProtoMessage2, so any other factory type fails with
        // ClassCastException.
        mergeMessage((ProtoMessage2) relationFactory);
        return this;
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseFailure {
        ProtoMessage2 protoMessage2 = null;
        ProtoMessage2 parsed;
        try {
            ProtoMessage2.PARSER.getClass();
            parsed = new ProtoMessage2(codedInput, extensionRegistry);
        } catch (ParseFailure e) {
            // On a parse failure the partly read message is merged in the finally block before the
            // exception propagates, so fields read before the failure stay in this builder. On
            // success protoMessage2 stays null and the finally block does nothing.
            protoMessage2 = (ProtoMessage2) e.unfinishedMessage;
            throw e;
        } finally {
            if (protoMessage2 != null) {
                mergeMessage(protoMessage2);
            }
        }
        mergeMessage(parsed);
        return this;
    }

    public final ProtoMessage2 buildPartial() {
        int i2;
        ProtoMessage2 protoMessage2 = new ProtoMessage2(this);
        // Builder bits map onto message bits: 1 and 2 stay put, while 8, 16, 32 and 64 become 4,
        // 8, 16 and 32. The list bits 4, 128 and 256 have no message bit. For example, a builder
        // bitField of 73 (1, 8, 64) gives the message 37 (1, 4, 32).
        int i3 = this.bitField;
        if ((i3 & 1) == 1) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        protoMessage2.syntax = this.syntax;
        if ((i3 & 2) == 2) {
            i2 |= 2;
        }
        protoMessage2.packed = this.packed;
        if ((i3 & 4) == 4) {
            // Freezing hands the message an unmodifiable view and clears the owned bit, so a later
            // append copies the list rather than changing the one the message holds.
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -5;
        }
        protoMessage2.items = this.items;
        if ((i3 & 8) == 8) {
            i2 |= 4;
        }
        protoMessage2.defaultInstance = this.defaultInstance;
        if ((i3 & 16) == 16) {
            i2 |= 8;
        }
        protoMessage2.count = this.count;
        if ((i3 & 32) == 32) {
            i2 |= 16;
        }
        protoMessage2.fallbackInstance = this.fallbackInstance;
        if ((i3 & 64) == 64) {
            i2 |= 32;
        }
        protoMessage2.extra = this.extra;
        if ((this.bitField & 128) == 128) {
            this.extensions = Collections.unmodifiableList(this.extensions);
            this.bitField &= -129;
        }
        protoMessage2.extensions = this.extensions;
        if ((this.bitField & 256) == 256) {
            this.rules = Collections.unmodifiableList(this.rules);
            this.bitField &= -257;
        }
        protoMessage2.rules = this.rules;
        protoMessage2.bitField = i2;
        return protoMessage2;
    }

    @Override
    public final Object clone() {
        ProtoMessageBuilder protoMessageBuilder = create();
        // buildPartial freezes this builder's lists, so the clone starts out sharing them and each
        // side copies before its next append.
        protoMessageBuilder.mergeMessage(buildPartial());
        return protoMessageBuilder;
    }

    public final void mergeMessage(ProtoMessage2 protoMessage2) {
        // Merging the shared default instance changes nothing, so the method returns at once.
        if (protoMessage2 == ProtoMessage2.DEFAULT_INSTANCE) {
            return;
        }
        if ((protoMessage2.bitField & 1) == 1) {
            int i = protoMessage2.syntax;
            this.bitField |= 1;
            this.syntax = i;
        }
        if ((protoMessage2.bitField & 2) == 2) {
            int i2 = protoMessage2.packed;
            this.bitField |= 2;
            this.packed = i2;
        }
        // If this builder's list is empty, it adopts the other message's list with the owned bit
        // cleared; otherwise the list is copied once if not owned, then appended to. For example,
        // own [a] and other [b, c] give [a, b, c].
        if (!protoMessage2.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = protoMessage2.items;
                this.bitField &= -5;
            } else {
                if ((this.bitField & 4) != 4) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 4;
                }
                this.items.addAll(protoMessage2.items);
            }
        }
        if ((protoMessage2.bitField & 4) == 4) {
            ContextHandle protoMessageDefault = protoMessage2.defaultInstance;
            ContextHandle current;
            // A nested handle is replaced when none is set or it is the default; otherwise the two
            // are merged field by field through a ContextHandle builder.
            if ((this.bitField & 8) != 8 || (current = this.defaultInstance) == ContextHandle.DEFAULT_INSTANCE) {
                this.defaultInstance = protoMessageDefault;
            } else {
                ContextHandleBuilder builder = ContextHandle.newBuilder(current);
                builder.mergeFrom(protoMessageDefault);
                this.defaultInstance = builder.buildPartial();
            }
            this.bitField |= 8;
        }
        if ((protoMessage2.bitField & 8) == 8) {
            int i3 = protoMessage2.count;
            this.bitField |= 16;
            this.count = i3;
        }
        if ((protoMessage2.bitField & 16) == 16) {
            ContextHandle protoMessageDefault2 = protoMessage2.fallbackInstance;
            ContextHandle current;
            if ((this.bitField & 32) != 32 || (current = this.fallbackInstance) == ContextHandle.DEFAULT_INSTANCE) {
                this.fallbackInstance = protoMessageDefault2;
            } else {
                ContextHandleBuilder builder = ContextHandle.newBuilder(current);
                builder.mergeFrom(protoMessageDefault2);
                this.fallbackInstance = builder.buildPartial();
            }
            this.bitField |= 32;
        }
        if ((protoMessage2.bitField & 32) == 32) {
            int i4 = protoMessage2.extra;
            this.bitField |= 64;
            this.extra = i4;
        }
        if (!protoMessage2.extensions.isEmpty()) {
            if (this.extensions.isEmpty()) {
                this.extensions = protoMessage2.extensions;
                this.bitField &= -129;
            } else {
                if ((this.bitField & 128) != 128) {
                    this.extensions = new ArrayList(this.extensions);
                    this.bitField |= 128;
                }
                this.extensions.addAll(protoMessage2.extensions);
            }
        }
        if (!protoMessage2.rules.isEmpty()) {
            if (this.rules.isEmpty()) {
                this.rules = protoMessage2.rules;
                this.bitField &= -257;
            } else {
                if ((this.bitField & 256) != 256) {
                    this.rules = new ArrayList(this.rules);
                    this.bitField |= 256;
                }
                this.rules.addAll(protoMessage2.rules);
            }
        }
        // After the listed fields, the superclass merge runs and the other message's unknown
        // fields are appended after this builder's.
        mergeFrom(protoMessage2);
        ByteSequence protoMessageDeserializer = this.unknownFields;
        this.unknownFields = protoMessageDeserializer.concat(protoMessage2.unknownFields);
    }
}
