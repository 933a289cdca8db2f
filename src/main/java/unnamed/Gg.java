/*
 * Holds one reference, set once in the constructor and never changed.
 */
package unnamed;

/**
 * A bean description: a is the type of the bean described.
 */
public final class Gg {
    public final Object a;

    public Gg(Object a) {
        this.a = a;
    }
}
