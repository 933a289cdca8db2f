/*
 * Holds one protocol-buffer message and moves it to and from the wire. The parsing constructor
 * fills the fields and presence bits from a CodedInput. getSerializedSize and writeTo then emit
 * the set fields in field-number order, followed by unknownFields, and the builder methods copy
 * the message out. bitField is the presence state that every method reads. isInitialized and
 * getSerializedSize each compute their answer once and cache it in the memoized fields.
 */
package unnamed;

import java.io.IOException;

/**
 * The message MessageBuilder builds (ParserFactory type 26): flags (field 1), name (field 2, the
 * one required field), type (field 3), vararg element type (field 4), type id (field 5) and vararg
 * element type id (field 6). Bits 1, 2, 4, 8, 16 and 32 of bitField mark firstInt, secondInt,
 * firstMessage, thirdInt, secondMessage and fourthInt as set. Fields of other numbers are kept
 * as read in unknownFields and written back after the known ones.
 */
public final class TypeTableProto extends ExtendableMessage {
    public static final ParserFactory PARSER = new ParserFactory(26);
    /**
     * Built with no fields set, so its isInitialized is false: bit 2 is clear.
     */
    public static final TypeTableProto DEFAULT_INSTANCE = new TypeTableProto();
    public int bitField;
    public int firstInt;
    public int secondInt;
    public ContextHandle firstMessage = ContextHandle.DEFAULT_INSTANCE;
    public int thirdInt;
    public ContextHandle secondMessage = ContextHandle.DEFAULT_INSTANCE;
    public int fourthInt;
    public ByteSequence unknownFields = ByteSequence.EMPTY;
    // -1 until computed; then 1 for initialized, 0 for not
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that it holds the total, unknown bytes
     * included.
     */
    public int memoizedSerializedSize = -1;

    public TypeTableProto() {
    }

    public TypeTableProto(MessageBuilder builder) {
        super(builder);
        // Keeps the builder's unknown fields, so writeTo writes them back.
        this.unknownFields = builder.unknownFields;
    }

    public TypeTableProto(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        // Unknown fields are skipped into this buffer so that they survive a round trip.
        ByteSequenceOutput fieldBytes = new ByteSequenceOutput();
        CodedOutput fieldOutput = CodedOutput.newInstance(fieldBytes, 1);
        try {
            int tag;
            // readTag returns 0 at the end of input, which ends the loop.
            while ((tag = input.readTag()) != 0) {
                // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint,
                // 26 (3·8+2) is field 3 length-delimited, and 48 is field 6 as a varint.
                if (tag == 8) {
                    this.bitField |= 1;
                    this.firstInt = input.readInt32();
                } else if (tag == 16) {
                    this.bitField |= 2;
                    this.secondInt = input.readInt32();
                } else if (tag == 26) {
                    this.firstMessage = readType(input, extensions, (this.bitField & 4) == 4 ? this.firstMessage : null);
                    // The bit is set after the read, so the check above sees whether an earlier
                    // occurrence exists to merge into.
                    this.bitField |= 4;
                } else if (tag == 34) {
                    this.secondMessage = readType(input, extensions, (this.bitField & 16) == 16 ? this.secondMessage : null);
                    this.bitField |= 16;
                } else if (tag == 40) {
                    this.bitField |= 8;
                    this.thirdInt = input.readInt32();
                } else if (tag == 48) {
                    this.bitField |= 32;
                    this.fourthInt = input.readInt32();
                } else if (!input.skipField(tag, fieldOutput)) {
                    break;
                }
            }
        } catch (ParseFailure e) {
            // The partly filled message travels on the exception, so callers can see what was read
            // before the failure.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Any other I/O failure becomes a ParseFailure carrying the same unfinished message.
            ParseFailure failure = new ParseFailure(e.getMessage());
            failure.unfinishedMessage = this;
            throw failure;
        } finally {
            // finally runs on success and on failure, so unknownFields always holds the bytes
            // skipped so far. A flush error is swallowed so that it cannot replace the exception
            // already in flight.
            try {
                fieldOutput.flush();
            } catch (IOException ignored) {
            }
            this.unknownFields = fieldBytes.toByteSequence();
        }
    }

    // A message field read twice merges the second into the first, as protocol buffers do.
    static ContextHandle readType(CodedInput input, ExtensionRegistry extensions, ContextHandle current) throws IOException {
        ContextHandle read = (ContextHandle) input.readMessage(ContextHandle.PARSER, extensions);
        // A first occurrence passes null and is kept as read, with no builder involved.
        return current == null ? read : ContextHandle.newBuilder(current).mergeFrom(read).build();
    }

    public static MessageBuilder newBuilder() {
        MessageBuilder builder = new MessageBuilder();
        // Both message fields start at the default instance, the same values a new TypeTableProto
        // has.
        builder.firstMessage = ContextHandle.DEFAULT_INSTANCE;
        builder.secondMessage = ContextHandle.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        // Field 2 must be present, and each nested message is checked only when its bit is set.
        // For example, bitField 6 (bits 2 and 4) also needs firstMessage initialized, while
        // bitField 2 alone passes.
        boolean initialized = (this.bitField & 2) == 2
                && ((this.bitField & 4) != 4 || this.firstMessage.isInitialized())
                && ((this.bitField & 16) != 16 || this.secondMessage.isInitialized());
        this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
        return initialized;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Fields are sized in the same order writeTo writes them, so the total matches the bytes
        // actually written.
        if ((this.bitField & 1) == 1) {
            size += CodedOutput.computeInt32Size(1, this.firstInt);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutput.computeInt32Size(2, this.secondInt);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutput.computeMessageSize(3, this.firstMessage);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutput.computeMessageSize(4, this.secondMessage);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutput.computeInt32Size(5, this.thirdInt);
        }
        if ((this.bitField & 32) == 32) {
            size += CodedOutput.computeInt32Size(6, this.fourthInt);
        }
        // Unknown bytes are counted as they stand, since writeTo copies them raw.
        return this.memoizedSerializedSize = size + this.unknownFields.size();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // The result is discarded; the call makes sure memoizedSerializedSize is filled before any
        // bytes go out.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.firstInt);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.secondInt);
        }
        if ((this.bitField & 4) == 4) {
            output.writeMessage(3, this.firstMessage);
        }
        if ((this.bitField & 16) == 16) {
            output.writeMessage(4, this.secondMessage);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt32(5, this.thirdInt);
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt32(6, this.fourthInt);
        }
        // Written last, so unknown fields always follow the known ones, wherever they appeared in
        // the input.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final AbstractMessage toBuilder() {
        MessageBuilder builder = newBuilder();
        // Starts from a fresh builder and merges this message into it.
        builder.mergeFromMessage(this);
        return builder;
    }
}
