/*
 * Base for a flexible type bounded by a lower and an upper simple type. Type queries are answered
 * by the SimpleType that a subclass returns from getDelegate: arguments, nullability, member scope
 * and annotations are always forwarded, and the constructor is forwarded unless a subclass
 * overrides it. Subclasses also supply renderType, while toString goes through the default
 * TypeRenderer.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingFlexibleType extends FlexibleTypeBase implements FlexibleTypeMarker {

    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    @Override
    public final List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public final boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public final MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    public abstract SimpleType getDelegate();

    @Override
    public final FilterKey getAnnotations() {
        return getDelegate().getAnnotations();
    }

    public abstract String renderType(TypeRenderer renderer, RenderOptions options);

    @Override
    public String toString() {
        return TypeRenderer.DEFAULT.render(this);
    }

    public DelegatingFlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        super();
        // A null bound fails here with Kotlin's null-parameter exception before either field is
        // assigned.
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
