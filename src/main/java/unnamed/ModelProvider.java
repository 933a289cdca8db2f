package unnamed;

/**
 * Provides one of the parts a component is assembled from.
 */
public interface ModelProvider extends ValueProvider {
}
