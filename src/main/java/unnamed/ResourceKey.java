/*
 * Pairs a class with its metadata header so that both can be passed and stored together.
 */
package unnamed;

/**
 * A Kotlin class with the header read from its annotations.
 */
public final class ResourceKey {
    public final Class klass;
    public final MetadataField header;

    public ResourceKey(Class klass, MetadataField header) {
        this.klass = klass;
        this.header = header;
    }
}
