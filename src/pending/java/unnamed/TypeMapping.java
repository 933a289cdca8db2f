/*
 * Immutable record that ties a source class and a target class to the SourceDecoder used between
 * them.
 */
package unnamed;

public final class TypeMapping {
    public final Class sourceClass;
    public final Class targetClass;
    public final SourceDecoder decoder;

    public TypeMapping(Class cls, Class cls2, SourceDecoder sourceDecoder) {
        this.sourceClass = cls;
        this.targetClass = cls2;
        this.decoder = sourceDecoder;
    }
}
