/*
 * Stores a message as the exact bytes of its fields, so its size and output come straight from
 * those bytes and no field is ever decoded. Reading walks the input tag by tag and copies each
 * field into a buffer. A failure leaves as the checked parse exception, thrown without being
 * declared. Builders start empty or from these bytes and rebuild through withFields.
 */
package unnamed;

import java.io.IOException;

/**
 * A protocol-buffer message kept as the fields it was read with: parsing copies every field, and
 * writing puts them back unchanged. The metadata messages that ParserFactory builds and whose
 * fields nothing reads are of this kind.
 */
public abstract class RawProtoMessage extends ProtoExtensionFactory {
    public final ByteSequence unknownFields;

    protected RawProtoMessage(ByteSequence fields) {
        this.unknownFields = fields;
    }

    /** Reads fields until the end of input or an end-group tag. */
    protected RawProtoMessage(CodedInput input, ExtensionRegistry extensions) {
        this.unknownFields = readFields(input, this);
    }

    /** A failure carries the message being read, as far as it got (none for a builder's merge). */
    public static ByteSequence readFields(CodedInput input, Message2 reading) {
        ByteSequenceOutput bytes = new ByteSequenceOutput();
        CodedOutput fields = CodedOutput.newInstance(bytes, 256);
        try {
            int tag = input.readTag();
            // Each field is copied into fields by skipField; a 0 tag or a false result ends the
            // loop.
            while (tag != 0 && input.skipField(tag, fields)) {
                tag = input.readTag();
            }
            // Flushes the 256-byte buffer before bytes is read, otherwise the last fields would be
            // missing.
            fields.flush();
        } catch (ParseFailure e) {
            e.unfinishedMessage = reading;
            throw RawProtoMessage.<RuntimeException>rethrow(e);
        } catch (IOException e) {
            // Other I/O errors become a ParseFailure with the same text and no cause.
            ParseFailure failure = new ParseFailure(e.getMessage());
            failure.unfinishedMessage = reading;
            throw RawProtoMessage.<RuntimeException>rethrow(failure);
        }
        return bytes.toByteSequence();
    }

    // A parse failure is checked; it leaves here undeclared, as from the generated messages.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The same kind of message holding these fields. */
    public abstract RawProtoMessage withFields(ByteSequence fields);

    @Override
    public final boolean isInitialized() {
        // Always true: no field is read, so none can be missing.
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // The size is the stored byte count, since writeTo emits those bytes unchanged.
        return unknownFields.size();
    }

    @Override
    public final void writeTo(CodedOutput output) {
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final AbstractMessage newBuilderForType() {
        return new RawProtoBuilder(this, ByteSequence.EMPTY);
    }

    @Override
    public final AbstractMessage toBuilder() {
        return new RawProtoBuilder(this, unknownFields);
    }
}
