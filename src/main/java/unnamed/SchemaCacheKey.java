/*
 * Holds an int kind; with no equals override, keys match by identity.
 */
package unnamed;

/**
 * Names one kind of entry in a SchemaCache.
 */
public final class SchemaCacheKey {
    public final int kind;

    public SchemaCacheKey(int kind) {
        this.kind = kind;
    }
}
