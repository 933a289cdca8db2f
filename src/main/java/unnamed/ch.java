/*
 * An immutable holder of one z8, set at construction.
 */
package unnamed;

/**
 * Writes one property of a bean; h is the member it reads the value through.
 */
public final class ch {
    public final z8 h;

    public ch(z8 h) {
        this.h = h;
    }
}
