package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Inclusion rules for a value and for its content.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentInclusion
{
    /**
     * Inclusion rule for the value itself.
     */
    InclusionRule value() default InclusionRule.ALWAYS;

    /**
     * Inclusion rule for the content of the value.
     */
    InclusionRule content() default InclusionRule.ALWAYS;

    /**
     * Optional filter class for the value.
     */
    Class valueFilter() default Void.class;

    /**
     * Optional filter class for the content.
     */
    Class contentFilter() default Void.class;
}
