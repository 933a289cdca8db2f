package unnamed;

import java.util.Iterator;

/**
 * The annotations of a declaration.
 */
public interface Annotations extends Iterable {
    AnnotatedDescriptor findAnnotation(FqName name);

    boolean hasAnnotation(FqName name);

    boolean isEmpty();

    @Override
    Iterator iterator();
}
