/*
 * Gives the length of a byte run and its bytes as an array.
 */
package unnamed;

/**
 * An immutable run of bytes.
 */
public interface ByteArrayValue {
    int size();

    byte[] toByteArray();
}
