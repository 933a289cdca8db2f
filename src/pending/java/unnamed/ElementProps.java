package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME) // It needs to be reachable at runtime
public @interface ElementProps {
    ElementAttr[] attrs() default {};

    ElementProp[] props() default {};

    boolean prepend() default false;
}
