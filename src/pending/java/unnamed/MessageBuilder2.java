/*
 * Builder for ValueMessage, a message with one int field whose presence is tracked by bit 0 of
 * bitField0_. build and clone both copy that state into a new message, and clone then merges it
 * into a fresh builder. Every merge path ends in mergeFromMessage.
 */
package unnamed;

public final class MessageBuilder2 extends AbstractMapMerger {
    public int value_;
    public int bitField0_ = 0;

    @Override
    public final Message2 build() {
        ValueMessage message = new ValueMessage(this);
        // Only bit 0 is carried over: a bitField0_ of 3 gives bits 1, and one of 2 gives 0.
        int bits = (this.bitField0_ & 1) != 1 ? 0 : 1;
        message.value = this.value_;
        message.bitField0 = bits;
        if (!message.isInitialized()) {
            throw new UninitializedError(16, false);
        }
        return message;
    }

    @Override
    public final Object clone() {
        MessageBuilder2 builder = new MessageBuilder2();
        ValueMessage message = new ValueMessage(this);
        int bits = (this.bitField0_ & 1) != 1 ? 0 : 1;
        message.value = this.value_;
        message.bitField0 = bits;
        builder.mergeFromMessage(message);
        return builder;
    }

    @Override
    public final AbstractMessage mergeFromStream(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseFailure {
        ValueMessage partialMessage = null;
        ValueMessage parsedMessage;
        try {
            try {
                parsedMessage = new ValueMessage(codedInput, extensionRegistry);
            } catch (ParseFailure failure) {
                // Keep whatever was read before the failure
                partialMessage = (ValueMessage) failure.unfinishedMessage;
                throw failure;
            }
        } catch (Throwable e) {
            // Only a ParseFailure supplies a partial message, so data read before a parse error is
            // merged before rethrowing; other throwables merge nothing.
            if (partialMessage != null) {
                mergeFromMessage(partialMessage);
            }
            throw e;
        }
        mergeFromMessage(parsedMessage);
        return this;
    }

    @Override
    public final AbstractMessage mergeFromBytes(RelationFactory message) {
        mergeFromMessage((ValueMessage) message);
        return this;
    }

    public final void mergeFromMessage(ValueMessage message) {
        // Nothing is merged from the shared default instance, and the value is copied only when
        // its presence bit is set, so an unset value never overwrites.
        if (message == ValueMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((message.bitField0 & 1) == 1) {
            int value = message.value;
            this.bitField0_ |= 1;
            this.value_ = value;
        }
        mergeFrom(message);
        // Unknown fields of the merged message are appended after this builder's own.
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }
}
