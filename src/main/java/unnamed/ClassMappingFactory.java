/*
 * Creates the shared mapping of a key or reuses an existing one. putIfAbsent makes all racing
 * callers get the first stored instance.
 */
package unnamed;

/**
 * Makes the mapping of a key that has none yet, and remembers it.
 */
public final class ClassMappingFactory {
    private ClassMappingFactory() {
    }

    public static ClassMapping create(ClassKey key) {
        ClassMapping mapping = new ClassMapping(key);
        ClassMapping earlier = ClassMappings.byKey.putIfAbsent(key, mapping);
        return earlier != null ? earlier : mapping;
    }
}
