/*
 * Implementations compare by getKind first, then by their own contents.
 */
package unnamed;

/**
 * A value that sorts against other values first by its kind, then by its own contents.
 */
public interface Resource extends Comparable {
    int getKind();
}
