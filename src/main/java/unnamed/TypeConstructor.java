/*
 * Returns a raw Collection, so callers cast each supertype.
 */
package unnamed;

/**
 * The constructor of a type, giving its supertypes.
 */
public interface TypeConstructor {
    java.util.Collection getSupertypes();
}
