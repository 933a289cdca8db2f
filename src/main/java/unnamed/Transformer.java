/*
 * A one-argument function over plain objects, invoked through apply.
 */
package unnamed;

public interface Transformer {
    Object apply(Object t);
}
