package unnamed;

/**
 * Told when a requested refresh of a name resolution is done.
 */
public interface ResolverListener {
}
