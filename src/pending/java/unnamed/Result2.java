/*
 * Holds a result value with optional metadata and flags telling whether it came from the network
 * or the cache. The two-argument constructor leaves meta null and fromCache false, and EMPTY has
 * no value with both flags false.
 */
package unnamed;

public final class Result2 {
    public static final Result2 EMPTY = new Result2(null, false);
    public final ResultMeta meta;
    public final ResultValue value;

    public final boolean fromNetwork;
    public final boolean fromCache;

    public Result2(ResultValue value, ResultMeta meta, boolean fromNetwork, boolean fromCache) {
        this.value = value;
        this.meta = meta;
        this.fromNetwork = fromNetwork;
        this.fromCache = fromCache;
    }

    public Result2(ResultValue value, boolean fromNetwork) {
        this(value, null, fromNetwork, false);
    }
}
