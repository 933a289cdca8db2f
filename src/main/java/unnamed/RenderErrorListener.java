/*
 * Implemented by whoever shows the message; it is called with one of the RenderErrorType values.
 */
package unnamed;

/**
 * Told when a shown in-app message could not be drawn, and why.
 */
public interface RenderErrorListener {
    void onRenderError(RenderErrorType type);
}
