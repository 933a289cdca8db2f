/*
 * A single static helper, b, releases a source after use.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Releases a source once it has been written or skipped.
 */
public final class SR {
    private SR() {
    }

    /** Closes the source when it can be closed; a failure to close is ignored. */
    public static void b(PA0 source) {
        // Sources that are not Closeable are left alone; only IOException is swallowed, and other
        // exceptions from close still propagate.
        if (source instanceof Closeable) {
            try {
                ((Closeable) source).close();
            } catch (IOException ignored) {
            }
        }
    }
}
