/*
 * Holds a kind number, the AssetManager and the AssetLoaderFactory that makes a fetcher for each
 * asset path; no field changes after construction.
 */
package unnamed;

import android.content.res.AssetManager;

/**
 * Loads assets named by URI, opening each through its fetcher factory.
 */
public final class AssetUriLoader implements ResourceLoader {
    public final int kind;
    public final AssetManager assetManager;
    public final AssetLoaderFactory factory;

    public AssetUriLoader(int kind, AssetManager assetManager, AssetLoaderFactory factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
