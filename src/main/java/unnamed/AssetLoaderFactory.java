/*
 * Returns a ResourceFetcher for one path in the given AssetManager.
 */
package unnamed;

/**
 * Opens an asset by path.
 */
public interface AssetLoaderFactory {
    ResourceFetcher loadAsset(android.content.res.AssetManager assetManager, String path);
}
