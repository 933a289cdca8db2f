/*
 * Pairs a PathConfig with a Path created once per buffer so the Path can be reused. The
 * constructor leaves bitmaps null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;

public final class PathBuffer {
    public Bitmap[] bitmaps;
    public final PathConfig config;
    public final Path path;

    public PathBuffer(PathConfig pathConfig) {
        this.config = pathConfig;
        path = new Path();
    }
}
