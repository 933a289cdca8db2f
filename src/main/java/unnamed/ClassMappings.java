/*
 * One static concurrent map from each class key to its mapping, filled by ClassMappingFactory.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The known class mappings, by key.
 */
public final class ClassMappings {
    public static final Map<ClassKey, ClassMapping> byKey = new ConcurrentHashMap<>();

    private ClassMappings() {
    }
}
