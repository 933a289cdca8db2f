/*
 * Represents an annotation set that holds nothing: lookups by name return null, emptiness is
 * always reported, and iteration hands out one shared empty iterator, so a single instance can
 * serve every element without annotations.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;

public final class EmptyAnnotations2
  implements Annotations
{
  /** The one shared empty set (the annotations of a type that has none). */
  public static final EmptyAnnotations2 INSTANCE = new EmptyAnnotations2();

  @Override
  public final AnnotationDescriptor findAnnotation(FqName name)
  {
    // The name is still checked for null even though the result never depends on it.
    Intrinsics.checkNotNullParameter(name, "fqName");
    return(null);
  }
  
  @Override
  public final boolean hasAnnotation(FqName name)
  {
    return(AppHelpers.hasAnnotation(this, name));
  }
  
  @Override
  public final boolean isEmpty()
  {
    return(true);
  }
  
  @Override
  public final Iterator iterator()
  {
    return(EmptyIterator.INSTANCE);
  }
  
  @Override
  public final String toString()
  {
    return("EMPTY");
  }
}
