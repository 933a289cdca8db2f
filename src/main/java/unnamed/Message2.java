/*
 * An abstract base that messages extend; subclasses supply the required-field check, the size,
 * writing to CodedOutput and builder creation, and no state is shared here.
 */
package unnamed;

/**
 * A message in the compact protocol-buffer encoding: it reports whether its required fields are
 * set, its encoded size, writes itself, and makes builders.
 */
public abstract class Message2 {
    public abstract boolean isInitialized();

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutput output);

    public abstract AbstractMessage newBuilderForType();

    public abstract AbstractMessage toBuilder();
}
