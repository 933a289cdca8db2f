/*
 * Holds a list of ProtoTable messages in field 1 and reads and writes them in protobuf wire
 * format. Unknown fields are kept as raw bytes and written back after the items. The parsing
 * constructor reads tags until the end of input. On success or failure it seals the item list as
 * unmodifiable and stores the unknown bytes it has gathered. The serialized size is computed once
 * and cached.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassListProto extends ProtoExtensionFactory {
    public static final ParserFactory PARSER = new ParserFactory(28);
    public static final ClassListProto DEFAULT_INSTANCE = new ClassListProto();
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public ByteSequence unknownFields;
    /**
     * The no-argument constructor leaves this unset, so the static block gives the default
     * instance an empty list.
     */
    public List items;

    static {
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public ClassListProto() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    public ClassListProto(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        try {
            this.items = Collections.emptyList();
            ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
            CodedOutput unknownFieldsCodedOutput = CodedOutput.newInstance(unknownFieldsOutput, 1);
            // done stops the loop; mutableBits becomes 1 once a private ArrayList has replaced the
            // shared empty list.
            int done = 0;
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (ParseFailure) null;
                        }
                        int tag = codedInput.readTag();
                        // A tag of 0 means the end of input and ends the loop.
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited), so each one
                            // is a single embedded ProtoTable appended to items.
                            if (tag == 10) {
                                // The list is allocated only on the first item, so a message with
                                // no items keeps the shared empty list.
                                if (mutableBits != 1) {
                                    this.items = new ArrayList<>();
                                    mutableBits = 1;
                                }
                                this.items.add(codedInput.readMessage(ProtoTable.PARSER, extensionRegistry));
                                continue;
                            }
                            // Any other field is copied into the unknown-field output; skipField
                            // returning false also ends parsing.
                            if (codedInput.skipField(tag, unknownFieldsCodedOutput)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (ParseFailure parseFailure) {
                        // The partly parsed message is attached to the failure so the caller can
                        // see what was read before the error.
                        parseFailure.unfinishedMessage = this;
                        throw parseFailure;
                    } catch (IOException iOException) {
                        ParseFailure parseFailure = new ParseFailure(iOException.getMessage());
                        parseFailure.unfinishedMessage = this;
                        throw parseFailure;
                    }
                } catch (Throwable throwable) {
                    // Even when parsing fails, the list is sealed and the unknown bytes are saved
                    // before the error is rethrown.
                    if (mutableBits == 1) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownFieldsCodedOutput.flush();
                    } catch (IOException iOException) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteSequence();
                    }
                    throw throwable;
                }
            }
            if (mutableBits == 1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownFieldsCodedOutput.flush();
            } catch (IOException iOException) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteSequence();
            }
        } catch (Throwable undeclared) {
            // Checked exceptions leave the constructor unchanged without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    public ClassListProto(AbstractMessage abstractMessage) {
        this.unknownFields = abstractMessage.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // With no required fields to check, the message always counts as initialized, and the
        // answer is cached.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // Each item costs its tag plus its length prefix plus its own size, as computed for
            // field 1.
            size += CodedOutput.computeMessageSize(1, (Message2)this.items.get(i));
        }
        // The cached total includes the raw unknown-field bytes, which writeTo appends unchanged.
        return this.memoizedSerializedSize = this.unknownFields.size() + size;
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        MessageBuilder messageBuilder = new MessageBuilder(2);
        messageBuilder.items = Collections.emptyList();
        return messageBuilder;
    }

    @Override
    public final AbstractMessage toBuilder() {
        MessageBuilder messageBuilder = new MessageBuilder(2);
        messageBuilder.items = Collections.emptyList();
        // A fresh builder starts with an empty list and then copies this message's contents into
        // it.
        messageBuilder.mergeFrom(this);
        return messageBuilder;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // The size is computed before writing so that it is cached.
        this.getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            codedOutput.writeMessage(1, (Message2)this.items.get(i));
        }
        codedOutput.writeRawBytes(this.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
