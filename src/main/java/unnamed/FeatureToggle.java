/*
 * Annotation kept at runtime, with one flag that is true unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureToggle {
   boolean enabled() default true;
}
