/*
 * Declares two shared size constants on the base class; DEFAULT_SIZE and MAX_SIZE both carry 18
 * but are separate instances.
 */
package unnamed;

public final class BufferSize extends ScopeFactory {
    public static final BufferSize DEFAULT_SIZE;
    public static final BufferSize MAX_SIZE;

    static {
        DEFAULT_SIZE = new BufferSize(18);
        MAX_SIZE = new BufferSize(18);
    }

    public BufferSize(int i) {
        super(i);
    }
}
