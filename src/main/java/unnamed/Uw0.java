/*
 * Static factory whose b() returns a new Fk0 on every call; the private constructor prevents
 * instances.
 */
package unnamed;

/**
 * Links a task handed to another thread with the one that hands it on.
 */
public final class Uw0 {
    private Uw0() {
    }

    /** A new link for the task being handed on. */
    public static Fk0 b() {
        return new Fk0();
    }
}
