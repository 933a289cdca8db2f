/*
 * Callback that answers true or false for a single int index.
 */
package unnamed;

public interface IndexPredicate {
    boolean test(int index);
}
