/*
 * Declares one callback that takes a byte array with an offset and a length and returns an int.
 */
package unnamed;

public abstract interface ByteTransform {
    int transformBytes(int offset, int length, byte[] bytes);
}
