/*
 * An abstract NotificationUtils2 subclass that passes its kind to the superclass and keeps its
 * OutputWriter in i for subclasses.
 */
package unnamed;

/**
 * The write side of NotificationUtils2: a stream that sends its items and sources through its
 * writer.
 */
public abstract class F extends NotificationUtils2 {
    public final OutputWriter i;

    protected F(int kind, OutputWriter writer) {
        super(kind);
        this.i = writer;
    }
}
