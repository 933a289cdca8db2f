/*
 * A singleton: the private constructor leaves DEFAULT as the only instance.
 */
package unnamed;

/**
 * Image request option: show the image as decoded, untransformed.
 */
public final class TransformOptions {
    public static final TransformOptions DEFAULT = new TransformOptions();

    private TransformOptions() {
    }
}
