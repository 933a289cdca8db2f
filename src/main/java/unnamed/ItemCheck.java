/*
 * Predicate over any object, used to test items one at a time.
 */
package unnamed;

/**
 * Tells whether one item passes.
 */
public interface ItemCheck {
    boolean check(Object item);
}
