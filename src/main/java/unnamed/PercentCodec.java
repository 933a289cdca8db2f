/*
 * Converts a value to and from percent-encoded bytes.
 */
package unnamed;

public interface PercentCodec {
    byte[] percentEncode(Object value);

    Object percentDecode(byte[] encoded);
}
