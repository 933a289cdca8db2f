/*
 * Annotation kept at runtime for reflection, with one boolean element defaulting to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RequiredFlag {
    boolean required() default true;
}
