/*
 * Empty annotation set that starts a chain: adding an annotation returns a one-entry set that
 * shares this source. It contains nothing and reports the shared ORIGIN.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class EmptyAnnotations extends TokenRegistry {
    public static final EmptyAnnotations EMPTY;

    static {
        EMPTY = new EmptyAnnotations(0, null);
    }

    @Override
    public final TokenRegistry plusAnnotation(Annotation annotation) {
        // The new entry records the annotation together with its annotation type.
        Class annotationClass = annotation.annotationType();
        Object source = this.source;
        AnnotationEntry entry = new AnnotationEntry(0, source);
        entry.annotationClass = annotationClass;
        entry.annotation = annotation;
        return entry;
    }

    @Override
    public final boolean containsAnnotation(Annotation annotation) {
        return false;
    }

    @Override
    public final AnnotationList getAllAnnotations() {
        return new AnnotationList(1);
    }

    @Override
    public final AnnotationOrigin getOrigin() {
        return TokenRegistry.ORIGIN;
    }

    public EmptyAnnotations(int n, Object object) {
        super(n, object);
    }
}
