/*
 * The parsing constructor sorts each tag into a field, a collecting list or the unknown bytes, and
 * it freezes the lists even when parsing fails. isInitialized and getSerializedSize compute once
 * and cache the result. writeTo emits the fields in number order, followed by the unknown bytes.
 * newBuilderForType and toBuilder hand off to ProtoMessageBuilder, and toBuilder loads this
 * message into the builder first.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message ProtoMessageBuilder builds (ParserFactory type 23): flags (field 1, 6 unless set),
 * name (field 2, the one required field), type parameters (field 3), underlying type and its id
 * (fields 4 and 5), expanded type and its id (fields 6 and 7), annotations (field 8) and version
 * requirements (field 31, packed or not). Bits 1, 2, 4, 8, 16 and 32 of bitField mark syntax,
 * packed, defaultInstance, count, fallbackInstance and extra as set. Fields of other numbers are
 * kept as read in unknownFields and written back after the known ones.
 */
public final class ProtoMessage2 extends ExtendableMessage {
    public static final ParserFactory PARSER = new ParserFactory(23);
    public static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    public int bitField;
    public int syntax = 6;
    public int packed;
    /**
     * Holds field 3's type parameters; the parsing constructor leaves it read-only.
     */
    public List items = Collections.emptyList();
    /**
     * Field 4. Its value counts only while bit 4 of bitField is set.
     */
    public ContextHandle defaultInstance = ContextHandle.DEFAULT_INSTANCE;
    public int count;
    public ContextHandle fallbackInstance = ContextHandle.DEFAULT_INSTANCE;
    public int extra;
    public List extensions = Collections.emptyList();
    /**
     * Holds field 31's version requirements as Integers, one per value, whether they were read
     * packed or not.
     */
    public List rules = Collections.emptyList();
    public ByteSequence unknownFields = ByteSequence.EMPTY;
    // -1 until computed; then 1 for initialized, 0 for not
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs. After that it holds the full encoded size,
     * unknown bytes included.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Leaves every field at its default with bitField 0; DEFAULT_INSTANCE is made this way.
     */
    public ProtoMessage2() {
    }

    public ProtoMessage2(ProtoMessageBuilder builder) {
        super(builder);
        // Of the builder's state, this constructor itself takes over only unknownFields.
        this.unknownFields = builder.unknownFields;
    }

    public ProtoMessage2(CodedInput input, ExtensionRegistry extensions) throws ParseFailure {
        ByteSequenceOutput fieldBytes = new ByteSequenceOutput();
        // Skipped fields are copied through fieldOutput into fieldBytes, which become
        // unknownFields.
        CodedOutput fieldOutput = CodedOutput.newInstance(fieldBytes, 1);
        List typeParameters = new ArrayList();
        List annotations = new ArrayList();
        List requirements = new ArrayList();
        try {
            int tag;
            // readTag yields 0 at the end of input, which ends the loop.
            while ((tag = input.readTag()) != 0) {
                // A tag is the field number × 8 plus the wire type. Example: 8 is field 1 as a
                // varint, 26 is field 3 length-delimited, and 34 is field 4 length-delimited.
                if (tag == 8) {
                    this.bitField |= 1;
                    this.syntax = input.readInt32();
                } else if (tag == 16) {
                    this.bitField |= 2;
                    this.packed = input.readInt32();
                } else if (tag == 26) {
                    typeParameters.add(input.readMessage(ProtoTypeParameter.PARSER, extensions));
                } else if (tag == 34) {
                    // readType receives the earlier value only when field 4 was already read from
                    // this input. The first occurrence passes null.
                    this.defaultInstance = TypeTableProto.readType(input, extensions, (this.bitField & 4) == 4 ? this.defaultInstance : null);
                    this.bitField |= 4;
                } else if (tag == 40) {
                    this.bitField |= 8;
                    this.count = input.readInt32();
                } else if (tag == 50) {
                    this.fallbackInstance = TypeTableProto.readType(input, extensions, (this.bitField & 16) == 16 ? this.fallbackInstance : null);
                    this.bitField |= 16;
                } else if (tag == 56) {
                    this.bitField |= 32;
                    this.extra = input.readInt32();
                } else if (tag == 66) {
                    annotations.add(input.readMessage(ProtoListDescriptor.PARSER, extensions));
                } else if (tag == 248) {
                    // Tag 248 is 31 × 8 + 0, a single unpacked value. Tag 250 is 31 × 8 + 2, a
                    // length-prefixed run of values. Both feed the same list.
                    requirements.add(input.readInt32());
                } else if (tag == 250) {
                    // packed: one length, then the values
                    int oldLimit = input.pushLimit(input.readInt32());
                    // Reads values until the pushed limit is used up. popLimit then restores the
                    // outer limit, so the following tags are read past the block.
                    while (input.bytesUntilLimit() > 0) {
                        requirements.add(input.readInt32());
                    }
                    input.popLimit(oldLimit);
                } else if (!input.skipField(tag, fieldOutput)) {
                    break;
                }
            }
        } catch (ParseFailure e) {
            // The partial message travels with the failure, so the caller can see what was read.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Any other I/O error is rethrown as a ParseFailure with the same text, and it also
            // carries this partial message.
            ParseFailure failure = new ParseFailure(e.getMessage());
            failure.unfinishedMessage = this;
            throw failure;
        } finally {
            // What was read stays readable in a failure's unfinished message, frozen like a built one.
            this.items = Collections.unmodifiableList(typeParameters);
            this.extensions = Collections.unmodifiableList(annotations);
            this.rules = Collections.unmodifiableList(requirements);
            try {
                // Bytes buffered in fieldOutput reach fieldBytes only after the flush; a flush
                // failure is ignored.
                fieldOutput.flush();
            } catch (IOException ignored) {
            }
            this.unknownFields = fieldBytes.toByteSequence();
        }
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        }
        // Requires bit 2 (packed) to be set. It also checks nested messages: every type parameter
        // and annotation, plus defaultInstance and fallbackInstance when they are set. The
        // integers are not checked. Example: a message with only syntax read has bit 2 clear, so
        // the result is false and 0 is cached.
        boolean initialized = (this.bitField & 2) == 2
                && allInitialized(this.items)
                && ((this.bitField & 4) != 4 || this.defaultInstance.isInitialized())
                && ((this.bitField & 16) != 16 || this.fallbackInstance.isInitialized())
                && allInitialized(this.extensions);
        this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
        return initialized;
    }

    /**
     * An empty list passes, and the first uninitialized message stops the scan. Each element must
     * be a Message2.
     */
    private static boolean allInitialized(List messages) {
        for (Object message : messages) {
            if (!((Message2) message).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Each field is counted only when set, in the same order that writeTo writes them.
        if ((this.bitField & 1) == 1) {
            size += CodedOutput.computeInt32Size(1, this.syntax);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutput.computeInt32Size(2, this.packed);
        }
        for (Object item : this.items) {
            size += CodedOutput.computeMessageSize(3, (Message2) item);
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutput.computeMessageSize(4, this.defaultInstance);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutput.computeInt32Size(5, this.count);
        }
        if ((this.bitField & 16) == 16) {
            size += CodedOutput.computeMessageSize(6, this.fallbackInstance);
        }
        if ((this.bitField & 32) == 32) {
            size += CodedOutput.computeInt32Size(7, this.extra);
        }
        for (Object annotation : this.extensions) {
            size += CodedOutput.computeMessageSize(8, (Message2) annotation);
        }
        for (Object requirement : this.rules) {
            size += CodedOutput.computeInt32Size(31, (Integer) requirement);
        }
        return this.memoizedSerializedSize = size + this.unknownFields.size();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computes and caches sizes before writing; the value returned here is not used.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.syntax);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.packed);
        }
        for (Object item : this.items) {
            output.writeMessage(3, (Message2) item);
        }
        if ((this.bitField & 4) == 4) {
            output.writeMessage(4, this.defaultInstance);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt32(5, this.count);
        }
        if ((this.bitField & 16) == 16) {
            output.writeMessage(6, this.fallbackInstance);
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt32(7, this.extra);
        }
        for (Object annotation : this.extensions) {
            output.writeMessage(8, (Message2) annotation);
        }
        // Example: two values read packed under tag 250 are written back as two separate unpacked
        // field-31 entries.
        for (Object requirement : this.rules) {
            output.writeInt32(31, (Integer) requirement);
        }
        // Unknown fields always come last, whatever their place in the input.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        return ProtoMessageBuilder.create();
    }

    @Override
    public final AbstractMessage toBuilder() {
        // Unlike newBuilderForType, this builder starts with this message's values merged in.
        ProtoMessageBuilder builder = ProtoMessageBuilder.create();
        builder.mergeMessage(this);
        return builder;
    }
}
