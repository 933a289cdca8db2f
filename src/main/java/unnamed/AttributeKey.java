/*
 * Names an attribute for debugging and, when built from a class, also carries that class's store
 * index. toString returns the name, while equality stays the default, by identity.
 */
package unnamed;

import kotlin.reflect.KClass;

/**
 * The key of one attribute, named for debugging; two keys are equal only when they are the same.
 */
public final class AttributeKey {
    public final String debugString;

    public AttributeKey(String debugString) {
        this.debugString = debugString;
    }

    /** The slot of an attribute class in AttributeMapBuilder's store (AnnotationsAttributes); -1 for named keys. */
    public int index = -1;

    public AttributeKey(KClass type, int index) {
        // The class's string form becomes the debug name.
        this(String.valueOf(type));
        this.index = index;
    }

    @Override
    public String toString() {
        return debugString;
    }
}
