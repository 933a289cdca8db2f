/*
 * Declares a single method that reports a size as an int.
 */
package unnamed;

public interface SizeProvider {
    int size();
}
