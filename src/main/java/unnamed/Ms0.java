/*
 * An abstract subclass that passes kind on to NotificationUtils2's constructor and keeps the
 * engine in the final field s.
 */
package unnamed;

/**
 * The engine side of NotificationUtils2: a stream whose reads are run by its engine.
 */
public abstract class Ms0 extends NotificationUtils2 {
    public final Ls0 s;

    protected Ms0(int kind, Ls0 engine) {
        super(kind);
        this.s = engine;
    }
}
