/*
 * Pairs a WorkSpec with a factory and keeps a result slot beside them.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

/** A unit of background work: its spec, the factory that makes its result, and that result once made. */
public final class Worker {
    public interface Factory {
        Object create();
    }

    /** The log tag number of worker messages. */
    public static final int TAG = 0;
    public final WorkSpec spec;
    public final Factory factory;
    /**
     * The only mutable field; it stays null until something assigns it.
     */
    public Object result;

    public Worker(WorkSpec spec, Factory factory) {
        this.spec = spec;
        this.factory = factory;
    }
}
