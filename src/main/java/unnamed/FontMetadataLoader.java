/*
 * Leaves load to subclasses and gives them a per-instance lock object, plus an executor field that
 * stays null until it is assigned.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A metadata loader fetching the font from a font provider; the executor it loads on is set
 * under lock.
 */
public abstract class FontMetadataLoader implements FontRequestWorker {
    public final Object lock = new Object();
    public Executor executor;
}
