/*
 * Runtime-visible annotation holding a string value, empty by default, and an input mode that
 * defaults to DEFAULT.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InputRequired {
    String value() default "";

    InputMode useInput() default InputMode.DEFAULT;
}
