/*
 * Holds the kind number that picks a header value marshaller.
 */
package unnamed;

/**
 * The marshaller of header values chosen by kind (25: ASCII strings).
 */
public final class IndexedAdapter {
    public final int kind;

    public IndexedAdapter(int kind) {
        this.kind = kind;
    }
}
