package unnamed;

/**
 * Replaces type parameters by type arguments when a declaration is copied for a use site.
 */
public interface Substitutor {
}
