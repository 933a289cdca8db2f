/*
 * One yes-or-no test on an item; ProbeOp filters its source with it.
 */
package unnamed;

/**
 * A test on one item.
 */
public interface Predicate2 {
    boolean test(Object item);
}
