/*
 * Model loader that accepts any non-null model and hands it through unchanged.
 */
package unnamed;

/**
 * Image loader of TypedHolder's kind 2: the data of a load is the model itself (ModelFetcher kind 1),
 * keyed by the model; the holder's index is kept with it.
 */
public final class IndexedLoader implements ModelLoader {
    public final EntryIndex index;

    public IndexedLoader(EntryIndex index) {
        this.index = index;
    }

    @Override
    public boolean handles(Object model) {
        return model != null;
    }

    @Override
    public ResourceRequest buildLoadData(Object model, int width, int height, DigestOptions options) {
        // Width, height and options are ignored: the model serves both as the cache key, through
        // SignatureKey, and as the data that ModelFetcher kind 1 delivers.
        return new ResourceRequest(new SignatureKey(model), new ModelFetcher(1, model));
    }
}
