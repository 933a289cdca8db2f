/*
 * A null return means there are no more streams, and callers stop there.
 */
package unnamed;

import java.io.InputStream;

/**
 * Hands out the next stream to read, or null when there is none.
 */
public interface StreamSupplier {
    InputStream next();
}
