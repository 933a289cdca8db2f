/*
 * Supplies one Object on demand through a single no-argument get method.
 */
package unnamed;

public interface ValueGetter {
    Object get();
}
