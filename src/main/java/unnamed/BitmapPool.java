/*
 * Contract for reusing bitmaps by width, height and config, with hooks that shrink or empty the
 * pool under memory pressure.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps of a size and config and takes them back.
 */
public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
