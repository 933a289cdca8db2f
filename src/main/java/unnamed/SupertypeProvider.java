/*
 * Lists the supertypes of a descriptor as an untyped Iterable, so callers cast each element.
 */
package unnamed;

public interface SupertypeProvider {
    Iterable getSupertypes(Object descriptor);
}
