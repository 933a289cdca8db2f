/*
 * Pairs writing a message to a MultiTypeWrapper with computing that message's size.
 */
package unnamed;

/**
 * Writes a message and computes its serialized size.
 */
public interface MessageSchema {
    void writeTo(Object message, MultiTypeWrapper writer);

    int getSerializedSize(Object message);
}
