package unnamed;

/**
 * The registry that resource loaders are made from.
 */
public interface LoaderRegistry {
}
