/*
 * Annotation kept at runtime for reflection, holding a prefix, a suffix and an enabled switch that
 * defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AffixOptions {
    String prefix() default "";

    String suffix() default "";

    boolean enabled() default true;
}
