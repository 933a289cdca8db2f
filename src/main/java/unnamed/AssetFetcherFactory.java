/*
 * Creates a ResourceLoader for asset URIs from the given registry.
 */
package unnamed;

/**
 * Makes the loader for asset URIs.
 */
public interface AssetFetcherFactory {
    ResourceLoader createResourceLoader(LoaderRegistry registry);
}
