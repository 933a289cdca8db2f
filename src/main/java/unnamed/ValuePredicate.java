/*
 * Untyped test that returns true or false for one value.
 */
package unnamed;

/**
 * Tells whether a value passes a test.
 */
public interface ValuePredicate {
    boolean apply(Object value);
}
