/*
 * Anything whose annotations can be asked for through one getter.
 */
package unnamed;

/**
 * An element that carries annotations.
 */
public interface AnnotationHolder {
    Annotations getAnnotations();
}
