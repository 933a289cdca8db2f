/*
 * Base for simple types whose copy operations are left to subclasses. makeNullable and
 * replaceAttributes simply forward to withNullability and withAttributes. toString builds the text
 * in a fixed order: each rendered annotation in brackets followed by a space, then the
 * constructor, then the arguments if there are any, then a trailing question mark when the type is
 * marked nullable.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractSimpleType extends FlexibleTypeBase implements EmptyHook, TypedListInterface {

    public abstract AbstractSimpleType withNullability(boolean newNullability);

    @Override
    public FlexibleTypeBase makeNullable(boolean makeNullable) {
        return withNullability(makeNullable);
    }

    public abstract AbstractSimpleType withAttributes(AttributeMapBuilder attributes);

    @Override
    public FlexibleTypeBase replaceAttributes(AttributeMapBuilder newAttributes) {
        return withAttributes(newAttributes);
    }

    /**
     * With no annotations, a non-empty argument list is joined with ", " between "<" and ">". A
     * nullable, unannotated type rendered as List with arguments therefore reads List<…>?.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (Object annotation : getAnnotations()) {
            String rendered = TypeRendering.RENDERER.renderAnnotation((AnnotatedDescriptor) annotation, null);
            sb.append("[");
            sb.append(rendered);
            sb.append("] ");
        }

        sb.append(getConstructor());
        if (!((Collection) getArguments()).isEmpty()) {
            CollectionUtils.joinTo(
                    (Iterable) getArguments(),
                    sb,
                    ", ",
                    "<",
                    ">",
                    null,
                    112
            );
        }
        if (isMarkedNullable()) {
            sb.append("?");
        }

        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }
}
