/*
 * A ByteArrayOutputStream whose toByteSequence copies the bytes written so far, under the stream's
 * lock, into a ByteSequence.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Collects written bytes into a ByteSequence.
 */
public final class ByteSequenceOutput extends ByteArrayOutputStream {
    public final synchronized ByteSequence toByteSequence() {
        return new ByteSequence(toByteArray());
    }
}
