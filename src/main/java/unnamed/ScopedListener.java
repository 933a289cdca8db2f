/*
 * Declares two hooks, copyBytes and getZero; their behaviour lies with the implementers.
 */
package unnamed;

public interface ScopedListener {
    byte[] copyBytes(int offset, int byteCount, byte[] source);

    int getZero(int value);
}
