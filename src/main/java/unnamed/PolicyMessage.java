/*
 * A protobuf-style message with five optional fields and two repeated lists whose entries are
 * themselves PolicyMessage. The parsing constructor reads wire tags until the input ends, stores
 * each known field and sets its bit in bitField. getSerializedSize and writeTo then emit only the
 * fields whose bit is set, in field-number order, followed by any unknown bytes kept from parsing.
 * isInitialized and getSerializedSize cache their results in the memoized fields on first use, so
 * later changes to the fields do not show in them.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolicyMessage extends ProtoExtensionFactory {
    public static final ParserFactory PARSER = new ParserFactory(13);
    public static final PolicyMessage DEFAULT_INSTANCE;
    public TriState enabled;
    public ContextHandle config;
    public List items;
    public int mode;
    public int level;
    public int priority;
    /**
     * Presence bits: 1 mode, 2 level, 4 enabled, 8 config, 16 priority. For example 0b00101 means
     * only mode and enabled are written.
     */
    public int bitField;
    public final ByteSequence unknownFields;
    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs.
     */
    public int memoizedSerializedSize = -1;
    public List extras;

    public PolicyMessage() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    public PolicyMessage(CodedInput input, ExtensionRegistry extensions) {
        try {
            // Defaults are set first, so fields missing from the input read as these values while
            // their presence bits stay clear.
            this.mode = 0;
            this.level = 0;
            this.enabled = TriState.TRUE;
            this.config = ContextHandle.DEFAULT_INSTANCE;
            this.priority = 0;
            this.items = Collections.emptyList();
            this.extras = Collections.emptyList();
            ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
            CodedOutput unknownFieldsStream = CodedOutput.newInstance(unknownFieldsOutput, 1);
            // Local bits 32 and 64 mark that items or extras has been replaced by a fresh
            // ArrayList, so each list is created at most once per parse.
            int mutableBits = 0;
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    // Tag 0 means the input has ended.
                    if (tag == 0) {
                        done = true;
                        continue;
                    }

                    // A tag is the field number times eight plus the wire type. 8 is field 1 as a
                    // varint, 16 is field 2, 24 is field 3, 34 is field 4 length-delimited, 40 is
                    // field 5, and 50 and 58 are fields 6 and 7.
                    if (tag == 8) {
                        this.bitField |= 1;
                        this.mode = input.readInt32();
                        continue;
                    }

                    if (tag == 16) {
                        this.bitField |= 2;
                        this.level = input.readInt32();
                        continue;
                    }

                    if (tag == 24) {
                        int number = input.readInt32();
                        TriState value = null;
                        // Wire numbers 0, 1 and 2 map to TRUE, FALSE and NULL; for example, 1
                        // gives FALSE.
                        switch (number) {
                            case 0:
                                value = TriState.TRUE;
                                break;
                            case 1:
                                value = TriState.FALSE;
                                break;
                            case 2:
                                value = TriState.NULL;
                        }

                        // Unknown enum numbers are kept as unknown fields.
                        if (value == null) {
                            unknownFieldsStream.writeUInt32NoTag(tag);
                            unknownFieldsStream.writeUInt32NoTag(number);
                            continue;
                        }

                        this.bitField |= 4;
                        this.enabled = value;
                        continue;
                    }

                    if (tag == 34) {
                        ContextHandleBuilder builder = null;
                        // A repeated field 4 is merged into the earlier value instead of replacing
                        // it, which matches protobuf rules for singular message fields.
                        if ((this.bitField & 8) == 8) {
                            builder = ContextHandle.newBuilder(this.config);
                        }

                        this.config = (ContextHandle) input.readMessage(ContextHandle.PARSER, extensions);
                        if (builder != null) {
                            builder.mergeFrom(this.config);
                            this.config = builder.build();
                        }

                        this.bitField |= 8;
                        continue;
                    }

                    if (tag == 40) {
                        this.bitField |= 16;
                        this.priority = input.readInt32();
                        continue;
                    }

                    if (tag == 50) {
                        if ((mutableBits & 32) != 32) {
                            this.items = new ArrayList();
                            mutableBits |= 32;
                        }

                        // Each entry is parsed as another PolicyMessage with the same extension
                        // registry.
                        this.items.add(input.readMessage(PARSER, extensions));
                        continue;
                    }

                    if (tag == 58) {
                        if ((mutableBits & 64) != 64) {
                            this.extras = new ArrayList();
                            mutableBits |= 64;
                        }

                        this.extras.add(input.readMessage(PARSER, extensions));
                        continue;
                    }

                    // Unrecognised fields are copied to the unknown-field stream. When skipField
                    // returns false, the loop ends.
                    if (!input.skipField(tag, unknownFieldsStream)) {
                        done = true;
                    }
                }
            } catch (ParseFailure failure) {
                // The partly filled message is attached, so callers can see what was read before
                // the failure.
                failure.unfinishedMessage = this;
                throw failure;
            } catch (IOException e) {
                // Plain IO errors become a ParseFailure with the same message.
                ParseFailure failure = new ParseFailure(e.getMessage());
                failure.unfinishedMessage = this;
                throw failure;
            } finally {
                // This runs on success and on failure, so even a message reached through
                // unfinishedMessage has read-only lists.
                if ((mutableBits & 32) == 32) {
                    this.items = Collections.unmodifiableList(this.items);
                }

                if ((mutableBits & 64) == 64) {
                    this.extras = Collections.unmodifiableList(this.extras);
                }

                try {
                    // Flush errors are ignored; whatever bytes reached unknownFieldsOutput become
                    // unknownFields.
                    unknownFieldsStream.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteSequence();
                }
            }
        } catch (Throwable thrown) {
            // ParseFailure and every other throwable pass through unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    public PolicyMessage(AbstractMessage builder) {
        // Only the unknown fields are taken from the builder here.
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else if ((this.bitField & 8) == 8 && !this.config.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            int index;
            for (index = 0; index < this.items.size(); ++index) {
                // A single uninitialized entry in items or extras fails the whole message, and
                // that false is cached.
                if (!((PolicyMessage) this.items.get(index)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            for (index = 0; index < this.extras.size(); ++index) {
                if (!((PolicyMessage) this.extras.get(index)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }

            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        } else {
            int size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutput.computeInt32Size(1, this.mode);
            }

            int sizeSoFar = size;
            if ((this.bitField & 2) == 2) {
                sizeSoFar = size + CodedOutput.computeInt32Size(2, this.level);
            }

            size = sizeSoFar;
            if ((this.bitField & 4) == 4) {
                // The enum is sized by its wire number, the same value writeTo emits.
                size = sizeSoFar + CodedOutput.computeEnumSize(3, this.enabled.number);
            }

            sizeSoFar = size;
            if ((this.bitField & 8) == 8) {
                sizeSoFar = size + CodedOutput.computeMessageSize(4, this.config);
            }

            size = sizeSoFar;
            if ((this.bitField & 16) == 16) {
                size = sizeSoFar + CodedOutput.computeInt32Size(5, this.priority);
            }

            for (sizeSoFar = 0; sizeSoFar < this.items.size(); ++sizeSoFar) {
                // Each entry is counted separately under its field number, 6 here and 7 below.
                size += CodedOutput.computeMessageSize(6, (Message2) this.items.get(sizeSoFar));
            }

            for (sizeSoFar = 0; sizeSoFar < this.extras.size(); ++sizeSoFar) {
                size += CodedOutput.computeMessageSize(7, (Message2) this.extras.get(sizeSoFar));
            }

            // This total must match exactly what writeTo emits, so a field added to one method
            // must be added to the other.
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        return PolicyMessageBuilder.create();
    }

    @Override
    public final AbstractMessage toBuilder() {
        PolicyMessageBuilder builder = PolicyMessageBuilder.create();
        // A fresh builder, seeded by merging every field of this message.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called only so the size is memoized before any field is written; its return value is
        // unused.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.mode);
        }

        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.level);
        }

        if ((this.bitField & 4) == 4) {
            output.writeEnum(3, this.enabled.number);
        }

        if ((this.bitField & 8) == 8) {
            output.writeMessage(4, this.config);
        }

        if ((this.bitField & 16) == 16) {
            output.writeInt32(5, this.priority);
        }

        int index;
        for (index = 0; index < this.items.size(); ++index) {
            output.writeMessage(6, (Message2) this.items.get(index));
        }

        for (index = 0; index < this.extras.size(); ++index) {
            output.writeMessage(7, (Message2) this.extras.get(index));
        }

        // Unknown bytes go last, after all known fields, as getSerializedSize counts them.
        output.writeRawBytes(this.unknownFields);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Built with the no-argument constructor, so unknownFields is EMPTY and bitField is zero,
        // and no known field is written for it.
        PolicyMessage defaultInstance = new PolicyMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.mode = 0;
        defaultInstance.level = 0;
        defaultInstance.enabled = TriState.TRUE;
        defaultInstance.config = ContextHandle.DEFAULT_INSTANCE;
        defaultInstance.priority = 0;
        defaultInstance.items = Collections.emptyList();
        defaultInstance.extras = Collections.emptyList();
    }
}
