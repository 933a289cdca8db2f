/*
 * Single-method interface whose implementers supply a no-argument initialize() action.
 */
package unnamed;

public interface Initializer {
    public abstract void initialize();
}
