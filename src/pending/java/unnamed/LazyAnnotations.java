/*
 * Exposes an owner's annotations as descriptors, resolving each one lazily through a nullable
 * memoizer created by the context's storage manager. A lookup by name tries the owner's own Java
 * annotation first and otherwise asks AnnotationMapper to map the name. Iteration yields the
 * memoized descriptors of all owner annotations, plus the mapped result for
 * UnitTypeRef.mappedName.
 */
package unnamed;

import java.util.Iterator;

public final class LazyAnnotations implements AnnotationContainer {
    public final NullableMemoizer annotationCache;
    public final AnnotationOwner annotationOwner;
    public final AnchorView context;
    public final boolean ignoreExternal;

    public LazyAnnotations(AnchorView anchorView, AnnotationOwner annotationOwner, boolean z) {
        ParamChecks.notNull(anchorView, "c");
        ParamChecks.notNull(annotationOwner, "annotationOwner");
        this.context = anchorView;
        this.annotationOwner = annotationOwner;
        this.ignoreExternal = z;
        this.annotationCache = ((LockingCacheFactory) ((ResolverComponents) anchorView.owner).storageManager).createNullableMemoizer(new Thunk(17, this));
    }

    @Override
    public final AnnotatedDescriptor findAnnotation(QualifiedName fqName) {
        ParamChecks.notNull(fqName, "fqName");
        AnnotationOwner owner = this.annotationOwner;
        JavaClassRef annotation = owner.findJavaAnnotation(fqName);
        AnnotatedDescriptor descriptor;
        if (annotation != null) {
            // A null from the cache falls through to the mapper instead of being returned.
            descriptor = (AnnotatedDescriptor) this.annotationCache.invoke(annotation);
            if (descriptor != null) {
                return descriptor;
            }
        }
        BuiltInClassId builtIn = AnnotationMapper.builtInId;
        return AnnotationMapper.map(fqName, owner, this.context);
    }

    @Override
    public final boolean isEmpty() {
        // Checks only the owner's own annotations, not the mapper-supplied entry that iteration
        // adds.
        return this.annotationOwner.getAnnotations().isEmpty();
    }

    @Override
    public final Iterator iterator() {
        AnnotationOwner owner = this.annotationOwner;
        MappedSequence mapped = SequenceUtils.map(CollectionUtils.asSequence((Iterable) owner.getAnnotations()), this.annotationCache);
        BuiltInClassId builtIn = AnnotationMapper.builtInId;
        // The memoized sequence and the single mapped entry are flattened into one sequence, then
        // passed through DescriptorSelector.INSTANCE before iteration.
        return new SequenceIterator(new SupertypeSequence(SequenceUtils.flatten(ArrayUtils.asSequence(new ElementSequence[]{mapped, ArrayUtils.asSequence(new Object[]{AnnotationMapper.map(UnitTypeRef.mappedName, owner, this.context)})})), false, DescriptorSelector.INSTANCE));
    }

    @Override
    public final boolean hasAnnotation(QualifiedName fqName) {
        return AnnotationDefaults.hasAnnotation(this, fqName);
    }
}
