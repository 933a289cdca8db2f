/*
 * Runtime-retained annotation holding identity settings: a required generator class, a property
 * name that defaults to "@id", and resolver and scope classes that have defaults.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonIdentityInfo
{
    public abstract Class generator();

    public abstract String property() default "@id";

    public abstract Class resolver() default uN0.class;

    public abstract Class scope() default Object.class;
}
