/*
 * Holds one Okio BufferedSource, fixed at construction; reading and closing it are left to its
 * users.
 */
package unnamed;

import okio.BufferedSource;

/**
 * The transport's incoming bytes, as one buffered source.
 */
public final class SourceWrapper {
    public final BufferedSource source;

    public SourceWrapper(BufferedSource source) {
        this.source = source;
    }
}
