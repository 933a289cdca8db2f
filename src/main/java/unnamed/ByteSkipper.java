/*
 * Skips count bytes of an input and returns a long; the skip may fail with IOException.
 */
package unnamed;

/**
 * Skips bytes of an input.
 */
public interface ByteSkipper {
    long skipBytes(long count) throws java.io.IOException;
}
