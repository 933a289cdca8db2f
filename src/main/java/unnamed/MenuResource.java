/*
 * Runtime retention lets reflection read the single int value from the annotated type, and the
 * TYPE target allows it only on classes, interfaces and enums.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The options menu resource of a screen, read at run time when the screen builds its menu. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MenuResource {
    int value();
}
