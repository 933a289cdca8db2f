/*
 * Runtime-retained marker annotation with a single boolean value that defaults to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Flagged {
    boolean value() default true;
}
