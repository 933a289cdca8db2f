/*
 * Reflection-based walk that passes every argument of an annotation instance, by element name, to
 * an ArgumentVisitor.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands an annotation's arguments to a visitor: each element of the annotation type with its value.
 */
public final class AnnotationReader {
    private AnnotationReader() {
    }

    public static void readArguments(ArgumentVisitor visitor, Annotation annotation, Class annotationType) {
        for (Method element : annotationType.getDeclaredMethods()) {
            // Methods that take parameters are not annotation elements and are skipped.
            if (element.getParameterCount() != 0) {
                continue;
            }
            try {
                element.setAccessible(true);
                visitor.visit(element.getName(), element.invoke(annotation));
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Checked reflection failures become an unchecked exception naming the element;
                // the walk stops there, after the earlier elements were already handed over.
                throw new IllegalStateException("Unreadable annotation argument " + element.getName(), e);
            }
        }
    }
}
