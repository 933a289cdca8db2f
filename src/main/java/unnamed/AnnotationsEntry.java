/*
 * Immutable attribute wrapping one Annotations instance so it can be stored with a type's other
 * attributes.
 */
package unnamed;

/**
 * The annotations attribute of a type: kept in an AttributeMapBuilder under the index of its class,
 * read back by AnnotationsAttributes.annotationsOf.
 */
public final class AnnotationsEntry implements Attribute {
    public final Annotations annotations;

    public AnnotationsEntry(Annotations annotations) {
        this.annotations = annotations;
    }
}
