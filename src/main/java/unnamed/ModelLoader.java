/*
 * handles decides whether a model is supported; buildLoadData makes its load request for the given
 * width, height and options.
 */
package unnamed;

/**
 * Turns an image model into the key and fetcher of its load, for the models it handles.
 */
public interface ModelLoader {
    boolean handles(Object model);

    ResourceRequest buildLoadData(Object model, int width, int height, DigestOptions options);
}
