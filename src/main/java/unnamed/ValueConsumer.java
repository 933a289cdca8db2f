/*
 * Generic one-argument callback whose accept may throw any checked exception.
 */
package unnamed;

/** Takes one value; a failure is thrown to the caller, which catches it. */
public interface ValueConsumer<T> {
    void accept(T value) throws Exception;
}
