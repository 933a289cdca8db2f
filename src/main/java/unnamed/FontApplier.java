/*
 * A single callback that receives the android Typeface after loading; each implementer decides
 * what to apply it to.
 */
package unnamed;

/**
 * Applies a typeface once it has been loaded.
 */
public interface FontApplier {
    void applyTypeface(android.graphics.Typeface typeface);
}
