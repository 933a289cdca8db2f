/*
 * An option is identified by its key alone: equals and hashCode ignore the default and the
 * updater, so two options with the same name match in maps even with different defaults. The
 * updater gets the key bytes, the value and a MessageDigest.
 */
package unnamed;

/**
 * A named option with a default value; its updater adds a set value to cache-key digests.
 */
public final class OptionKey<T> {
    public final String key;
    public final T defaultValue;
    public final DigestUpdater updater;
    // the key's bytes, encoded on first use
    public volatile byte[] keyBytes;

    public OptionKey(String key, T defaultValue, DigestUpdater updater) {
        // A null or empty key is refused because equality and hashing rest on it.
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    /** An option that takes no part in cache keys. */
    public OptionKey(String key, T defaultValue) {
        this(key, defaultValue, (keyBytes, value, messageDigest) -> {
        });
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof OptionKey && this.key.equals(((OptionKey) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
