/*
 * An abstract holder: subclasses pass a FontRequestWorker to the protected constructor, and the
 * final field keeps it.
 */
package unnamed;

/**
 * An emoji configuration: the loader of its font metadata.
 */
public abstract class FontResult {
    public final FontRequestWorker loader;

    protected FontResult(FontRequestWorker loader) {
        this.loader = loader;
    }
}
