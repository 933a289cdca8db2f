/*
 * Single-method contract for anything that can report an integer count on demand.
 */
package unnamed;

public interface CountProvider {
    int count();
}
