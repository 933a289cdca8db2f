/*
 * An immutable holder wrapping one z8, set at construction.
 */
package unnamed;

/**
 * Writes the entries of a bean's any-getter (a method returning a map of extra properties); c is
 * that member.
 */
public final class YU0 {
    public final z8 c;

    public YU0(z8 c) {
        this.c = c;
    }
}
