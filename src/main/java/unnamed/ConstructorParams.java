/*
 * Pairs a reflected constructor with a mutable index, starting at -1, and an annotation table that
 * starts null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

public final class ConstructorParams {
  public final Constructor<?> constructor;
  public int index;
  public Annotation[][] annotations;

  public ConstructorParams(final Constructor<?> constructor) {
    this.index = -1;
    this.constructor = constructor;
  }
}
