/*
 * Abstract simple type that forwards attributes, arguments, constructor, member scope and error
 * status to a delegate type supplied by subclasses. Both refine and refineBase go through
 * refineType, which checks the refiner for null but does not pass it on: refineWith receives only
 * the current delegate.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class RefiningKotlinType extends AbstractSimpleType {
    public abstract AbstractSimpleType getDelegateType();

    @Override
    public AbstractCallableDescriptor refine(DescriptorScope kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }

    public AbstractSimpleType refineType(DescriptorScope kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        AbstractSimpleType simpleTypeDelegate = getDelegateType();
        // A null delegate fails here, before refineWith gets it.
        Intrinsics.checkNotNullParameter(simpleTypeDelegate, "type");
        return refineWith(simpleTypeDelegate);
    }

    public abstract RefiningKotlinType refineWith(AbstractSimpleType abstractSimpleType);

    /**
     * getAttributes and isError are not final, so a subclass may answer them differently from its
     * delegate.
     */
    @Override
    public TypeAttributesMap getAttributes() {
        return getDelegateType().getAttributes();
    }

    @Override
    public final List getArguments() {
        return getDelegateType().getArguments();
    }

    @Override
    public final ClassDescriptor2 getConstructor() {
        return getDelegateType().getConstructor();
    }

    @Override
    public final MemberScope getMemberScope() {
        return getDelegateType().getMemberScope();
    }

    @Override
    public boolean isError() {
        return getDelegateType().isError();
    }

    @Override
    public KotlinTypeBase refineBase(DescriptorScope kotlinTypeRefiner) {
        return refineType(kotlinTypeRefiner);
    }
}
