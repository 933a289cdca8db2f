/*
 * Compares the original descriptors of two callables, either for type equality or for a subtype
 * relation. Each check builds a fresh resolver state from the shared type context.
 */
package unnamed;

public final class SubtypeChecker implements TypeChecker {
    public final TypeContext typeContext = TypeContext.INSTANCE;
    public final OverridableGroups typeCache = new OverridableGroups(OverridableGroups.DEFAULT);

    public final boolean equalTypes(AbstractCallableDescriptor a11, AbstractCallableDescriptor b) {
        NullChecks.checkParameterNotNull(a11, "a");
        NullChecks.checkParameterNotNull(b, "b");
        DescriptorScope a12 = DescriptorScope.INSTANCE;
        // The first flag is false for equality and true for subtyping; it is the only argument
        // that differs between the two resolver states.
        ResolverState c = ScopeFactory.create(false, false, null, this.typeContext, a12, 6);
        return StringAdapter.areEqualTypes(c, a11.getOriginal(), b.getOriginal());
    }

    public final boolean isSubtype(AbstractCallableDescriptor subtype, AbstractCallableDescriptor supertype) {
        NullChecks.checkParameterNotNull(subtype, "subtype");
        NullChecks.checkParameterNotNull(supertype, "supertype");
        DescriptorScope a11 = DescriptorScope.INSTANCE;
        ResolverState c = ScopeFactory.create(true, false, null, this.typeContext, a11, 6);
        return StringAdapter.isSubtypeOf(StringAdapter.INSTANCE, c, subtype.getOriginal(), supertype.getOriginal());
    }
}
