/*
 * Annotation, kept at runtime, that carries a single boolean flag which is false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlwaysAsId {
	boolean alwaysAsId() default false;
}
