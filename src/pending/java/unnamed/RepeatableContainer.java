/*
 * A runtime-visible annotation holding an array of RepeatedAnnotation values.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatableContainer {
    RepeatedAnnotation[] value();
}
