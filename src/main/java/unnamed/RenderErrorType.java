/*
 * The two failure causes a RenderErrorListener receives: a format problem, or anything else.
 */
package unnamed;

/**
 * Why an in-app message could not be drawn.
 */
public enum RenderErrorType {
    IMAGE_UNSUPPORTED_FORMAT,
    UNSPECIFIED_RENDER_ERROR
}
