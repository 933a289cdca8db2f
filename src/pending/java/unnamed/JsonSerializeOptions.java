/*
 * Annotation kept at runtime that carries serialization options: override types for the value, its
 * contents and map keys, serializer and converter classes, an inclusion rule and a typing rule.
 * Each member defaults to Void.class, NoConverter.class, NoSerializer.class or a DEFAULT_ enum
 * constant, which reflection code can compare against to detect a member that was not set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonSerializeOptions
{
    Class<?> as() default Void.class;

    Class<?> contentAs() default Void.class;

    Class<?> contentConverter() default NoConverter.class;

    Class<?> contentUsing() default NoSerializer.class;

    Class<?> converter() default NoConverter.class;

    Inclusion include() default Inclusion.DEFAULT_INCLUSION;

    Class<?> keyAs() default Void.class;

    Class<?> keyUsing() default NoSerializer.class;

    Class<?> nullsUsing() default NoSerializer.class;

    Typing typing() default Typing.DEFAULT_TYPING;

    Class<?> using() default NoSerializer.class;
}
