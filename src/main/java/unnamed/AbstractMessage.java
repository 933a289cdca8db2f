/*
 * Base for message types that can create a builder and merge data in from a coded input stream or
 * from another source.
 */
package unnamed;

public abstract class AbstractMessage implements Cloneable, MessageContract
{
    public ByteSequence unknownFields;

    public AbstractMessage() {
        // Starting from ByteSequence.EMPTY keeps unknownFields non-null before any merge.
        this.unknownFields = ByteSequence.EMPTY;
    }

    public abstract Message2 newBuilder();

    public abstract AbstractMessage mergeFromStream(final CodedInput input, final ExtensionRegistry extensions) throws ParseFailure;

    public abstract AbstractMessage mergeFromBytes(final ProtoExtensionFactory other);
}
