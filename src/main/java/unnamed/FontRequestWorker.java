/*
 * One method: it takes a FontCallbackRunnable, whose onLoaded or onFailed methods receive the
 * outcome of the load.
 */
package unnamed;

/**
 * Loads emoji font metadata and reports to the callback.
 */
public interface FontRequestWorker {
    void load(FontCallbackRunnable callback);
}
