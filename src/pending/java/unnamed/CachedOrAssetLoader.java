/*
 * Acts as a Callable that returns a LoadResult for a named asset, choosing its source by mode.
 * Mode 0 tries the cache directory: first the JSON file name for the cache key, then the ZIP one.
 * It parses the hit with ArchiveReader and falls back to the lookup's fetch when nothing usable is
 * cached. Any other mode opens the name from the app's assets. Either way, an IOException is
 * wrapped in a LoadResult rather than thrown.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class CachedOrAssetLoader implements Callable {
    public final int mode;
    public final Context context;
    public final String assetName;

    public CachedOrAssetLoader(Context context, int mode, String str) {
        this.mode = mode;
        this.context = context;
        this.assetName = str;
    }

    @Override
    public final Object call() {
        Context coldStartMode = this.context;
        String str = this.assetName;
        switch (this.mode) {
            case 0: {
                CacheLookup lookup = new CacheLookup(coldStartMode, str);
                FileType zip = FileType.ZIP;
                FileCache cache = (FileCache) lookup.fileCache;
                LoadedAsset asset = null;
                // Look for a cached JSON file first, then a cached ZIP file
                ValuePair cached = null;
                try {
                    String key = cache.key;
                    Context cacheContext = cache.context;
                    FileType json = FileType.JSON;
                    // Both candidate names come from FileCache.fileName with the same key and flag
                    // false, differing only in type; JSON wins when both exist.
                    File file = new File(cacheContext.getCacheDir(), FileCache.fileName(key, json, false));
                    if (!file.exists()) {
                        file = new File(cacheContext.getCacheDir(), FileCache.fileName(key, zip, false));
                        if (!file.exists()) {
                            file = null;
                        }
                    }
                    if (file != null) {
                        FileInputStream stream = new FileInputStream(file);
                        // The parser is chosen from the .zip extension of the path found.
                        FileType type = file.getAbsolutePath().endsWith(".zip") ? zip : json;
                        file.getAbsolutePath();
                        HashSet loggedMessages = LoggerSettings.loggedMessages;
                        cached = new ValuePair(type, stream);
                    }
                } catch (FileNotFoundException e) {
                    cached = null;
                }
                if (cached != null) {
                    FileType type = (FileType) cached.first;
                    InputStream input = (InputStream) cached.second;
                    String cacheKey = (String) lookup.cacheKey;
                    LoadResult cachedResult;
                    if (type == zip) {
                        ZipInputStream zipStream = new ZipInputStream(input);
                        try {
                            cachedResult = ArchiveReader.readZip(zipStream, cacheKey);
                        } finally {
                            StreamCloser.close(zipStream);
                        }
                    } else {
                        cachedResult = ArchiveReader.readStream(input, cacheKey);
                    }
                    Object value = cachedResult.value;
                    // A cached read with a null value counts as a miss, so the code goes on to
                    // fetch.
                    if (value != null) {
                        asset = (LoadedAsset) value;
                    }
                }
                LoadResult result;
                if (asset != null) {
                    result = new LoadResult(asset);
                } else {
                    HashSet loggedMessages = LoggerSettings.loggedMessages;
                    try {
                        result = lookup.fetch();
                    } catch (IOException e) {
                        result = new LoadResult(e);
                    }
                }
                return result;
            }
            default:
                LoadResult loadError;
                try {
                    // The result key is the name prefixed with "asset_", so "foo.zip" yields
                    // "asset_foo.zip" and is read as a ZIP because of its suffix.
                    String inputStream = "asset_" + str;
                    if (str.endsWith(".zip")) {
                        ZipInputStream callable = new ZipInputStream(coldStartMode.getAssets().open(str));
                        try {
                            loadError = ArchiveReader.readZip(callable, inputStream);
                        } finally {
                            // The ZIP stream is closed even if reading throws.
                            StreamCloser.close(callable);
                        }
                    } else {
                        loadError = ArchiveReader.readStream(coldStartMode.getAssets().open(str), inputStream);
                    }
                    return loadError;
                } catch (IOException e) {
                    return new LoadResult(e);
                }
        }
    }
}
