package unnamed;

import androidx.collection.ArrayMap;

/**
 * Option and transformation values of an image request, keyed by option.
 */
public final class TransformMap extends ArrayMap {
}
