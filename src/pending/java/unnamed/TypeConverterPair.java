/*
 * Immutable holder that pairs a key class and a value class with a Converter3, each set once in
 * the constructor.
 */
package unnamed;

public final class TypeConverterPair {
    public final Converter3 converter;
    public final Class keyType;
    public final Class valueType;

    public TypeConverterPair(Class keyType, Class valueType, Converter3 converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
