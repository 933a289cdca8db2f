/*
 * Holds the asset manager, the path and a kind number in final fields for the ResourceFetcher
 * role; nothing here opens the asset.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Fetches an asset by its path in the asset manager.
 */
public final class AssetPathFetcher implements ResourceFetcher {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public AssetPathFetcher(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}
