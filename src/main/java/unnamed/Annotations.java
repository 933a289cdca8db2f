/*
 * Read-only view of a declaration's annotations: look one up by fully qualified name, test for it,
 * or iterate them all.
 */
package unnamed;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

/**
 * The annotations of a declaration.
 */
public interface Annotations extends Iterable {
    AnnotationDescriptor findAnnotation(FqName name);

    boolean hasAnnotation(FqName name);

    boolean isEmpty();

    @Override
    Iterator iterator();
}
