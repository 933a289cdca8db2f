/*
 * Generic supplier interface with a single get method.
 */
package unnamed;

/** A provider of one injected value (javax.inject.Provider under the name its users use). */
public interface ValueProvider<T> {
    T get();
}
