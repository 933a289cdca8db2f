/*
 * Value holder that pairs a mapping with the class key it was made for.
 */
package unnamed;

/**
 * What a class key maps to.
 */
public final class ClassMapping {
    public final ClassKey key;

    public ClassMapping(ClassKey key) {
        this.key = key;
    }
}
