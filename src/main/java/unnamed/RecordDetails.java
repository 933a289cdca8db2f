/*
 * Keeps a message as opaque field bytes. The parsing constructor copies every field it meets into
 * a byte buffer, and getSerializedSize and writeTo report and emit exactly those bytes.
 * RecordDetailsBuilder appends such byte runs to merge two messages.
 */
package unnamed;

import java.io.IOException;

/**
 * The value message of a ProtoRecord (its field 2). Nothing in the app reads its fields, so they
 * are kept as the bytes read, in their order, and written back unchanged; two of them merge by
 * concatenation, as protocol buffers merge.
 */
public final class RecordDetails extends ProtoExtensionFactory {
    public static final ParserFactory PARSER = new ParserFactory(29);
    public static final RecordDetails DEFAULT_INSTANCE = new RecordDetails();
    public ByteSequence unknownFields;

    public RecordDetails() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    public RecordDetails(CodedInput input, ExtensionRegistry extensions) {
        this.unknownFields = ByteSequence.EMPTY;
        ByteSequenceOutput fieldBytes = new ByteSequenceOutput();
        CodedOutput fieldOutput = CodedOutput.newInstance(fieldBytes, 1);
        try {
            int tag;
            // Stops at tag 0, which is the end of input, or when skipField returns false, as it
            // does at an end-group tag. Each skipped field is also written to fieldOutput.
            while ((tag = input.readTag()) != 0 && input.skipField(tag, fieldOutput)) {
            }
        } catch (ParseFailure e) {
            e.unfinishedMessage = this;
            // sneakyThrow lets the checked ParseFailure escape a constructor that declares no
            // exceptions.
            throw sneakyThrow(e);
        } catch (IOException e) {
            // Other I/O errors are rewrapped as a ParseFailure that carries this partial message.
            ParseFailure failure = new ParseFailure(e.getMessage());
            failure.unfinishedMessage = this;
            throw sneakyThrow(failure);
        } finally {
            // Runs on failure too, so the message attached to a thrown ParseFailure already holds
            // the bytes read up to the error.
            try {
                fieldOutput.flush();
            } catch (IOException ignored) {
            }
            this.unknownFields = fieldBytes.toByteSequence();
        }
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the message is always initialized.
        return true;
    }

    @Override
    public final int getSerializedSize() {
        return this.unknownFields.size();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        return new RecordDetailsBuilder();
    }

    @Override
    public final AbstractMessage toBuilder() {
        return RecordDetailsBuilder.create().mergeFrom(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
