/*
 * Untyped one-argument function that returns an Object.
 */
package unnamed;

/**
 * Computes a value from one argument.
 */
public interface ValueFunction {
    Object apply(Object value);
}
