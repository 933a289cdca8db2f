/*
 * Both parts are required: a null encoding or null bytes is refused at construction, so readers
 * need no null check. The array is kept as given, not copied.
 */
package unnamed;

/** An event's payload: its bytes and the encoding they are in. */
public final class Payload {
    public final Encoding encoding;
    public final byte[] bytes;

    public Payload(Encoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
