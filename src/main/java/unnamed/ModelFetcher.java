/*
 * An immutable pair of a kind and a model; the constructor does not check that kind is 0 or 1.
 */
package unnamed;

/**
 * Fetcher whose data is the model itself: kind 0 for a file, kind 1 for any other model.
 */
public final class ModelFetcher implements ResultListener {
    public final int kind;
    public final Object model;

    public ModelFetcher(int kind, Object model) {
        this.kind = kind;
        this.model = model;
    }
}
