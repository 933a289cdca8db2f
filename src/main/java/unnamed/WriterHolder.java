/*
 * An immutable pair of Object references, a writer and its error handler, both set at
 * construction.
 */
package unnamed;

/**
 * A writer with the handler its write errors go to.
 */
public final class WriterHolder {
    public final Object writer;
    public final Object errorHandler;

    public WriterHolder(Object writer, Object errorHandler) {
        this.writer = writer;
        this.errorHandler = errorHandler;
    }
}
