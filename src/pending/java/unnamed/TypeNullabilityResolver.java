/*
 * Works out nullability facts for types and type parameters in a Kotlin-style type model.
 * annotationsFor combines a type's own annotations with those held in the container context, then
 * flattens a tree of descriptor/annotation pairs into a list, starting from the type and following
 * what a Thunk returns for each node. extractNonNullUpperBound decides NOT_NULL or NULLABLE for a
 * type parameter from its upper bounds, nullabilityOf classifies one type from the lower and upper
 * simple types of its flexible delegate, and getClassDescriptor maps a simple type to a class
 * result when its declaration is a class. Of the constructor inputs, only containerContext is
 * null-checked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TypeNullabilityResolver {
    public final AnnotationsOwner   annotationsOwner;
    public final ExtractionContext containerContext;
    public final  boolean ignoreNullability;
    public final boolean isFromJava;
    public final NullabilityQualifiers qualifiers;

    public TypeNullabilityResolver(AnnotationsOwner annotationsOwner, boolean isFromJava, ExtractionContext containerContext, NullabilityQualifiers qualifiers, boolean ignoreNullability) {
        Intrinsics.checkNotNullParameter(containerContext, "containerContext");
        this.annotationsOwner = annotationsOwner;
        this.isFromJava = isFromJava;
        this.containerContext = containerContext;
        this.qualifiers = qualifiers;
        this.ignoreNullability = ignoreNullability;
    }

    public final ArrayList annotationsFor(pb0 type) {
        ExtractionContext containerContext = this.containerContext;
        // allAnnotations is read from the context's tertiary holder; annotationResolver then
        // merges it with the type's own annotations.
        d50 allAnnotations = (d50) ((Animator2) containerContext.tertiary).getValue();
        AnnotationResolver annotationResolver = ((DescriptorComponents) containerContext.owner).annotationResolver;
        Intrinsics.checkNotNullParameter(type, "<this>");
        d50 resolve = annotationResolver.resolve(allAnnotations, ((AbstractCallableDescriptor) type).getAnnotations());
        ServiceBundle descriptorWithContext = new ServiceBundle(type, resolve, null);
        // The Thunk is the child function: given an element it returns an Iterable of further
        // elements, or null when there are none.
        Thunk qualifierToReturn = new Thunk(3, this);
        ArrayList arrayList = new ArrayList(1);
        collectRecursive(descriptorWithContext, arrayList, qualifierToReturn);
        return arrayList;
    }

    /** Adds the element and, depth first, everything the function yields for it. */
    public static void collectRecursive(Object element, ArrayList arrayList, Thunk function1) {
        // Pre-order: if root A yields [B, C] and B yields [D], the list becomes A, B, D, C.
        arrayList.add(element);
        Iterable iterable = (Iterable) function1.invoke(element);
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
               Object next = it.next();
                collectRecursive(next, arrayList, function1);
            }
        }
    }

    public static NullabilityInfo extractNonNullUpperBound(AW0 typeParameter) {
        Intrinsics.checkNotNullParameter(typeParameter, "<this>");
        // Only Cc0 type parameters are handled; any other yields null.
        if (!(typeParameter instanceof Cc0)) {
            return null;
        }
        List upperBounds = typeParameter.getUpperBounds();
        Intrinsics.checkNotNullExpressionValue(upperBounds, "this.upperBounds");
        Iterable bounds = (Iterable) upperBounds;
        boolean isCollection = bounds instanceof Collection;
        // Nothing to resolve unless at least one bound is not flexible
        boolean hasNonFlexibleBound = false;
        if (!isCollection || !((Collection) bounds).isEmpty()) {
            for (pb0 bound : (Iterable<pb0>) bounds) {
                // If every bound is flexible, or there are no bounds, nothing is decided and null
                // is returned.
                if (!BigEndianUtil.isFlexible(bound)) {
                    hasNonFlexibleBound = true;
                    break;
                }
            }
        }
        if (!hasNonFlexibleBound) {
            return null;
        }
        List notNullBounds = null;
        // Bounds that already carry a nullability are used as they are
        if (!isCollection || !((Collection) bounds).isEmpty()) {
            for (pb0 bound : (Iterable<pb0>) bounds) {
                // A bound counts here when nullabilityOf gives NULLABLE or NOT_NULL; the whole
                // upperBounds list is then kept as is.
                if (nullabilityOf(bound) != null) {
                    notNullBounds = upperBounds;
                    break;
                }
            }
        }
        if (notNullBounds == null) {
            if (isCollection && ((Collection) bounds).isEmpty()) {
                return null;
            }
            for (pb0 bound : (Iterable<pb0>) bounds) {
                Intrinsics.checkNotNullParameter(bound, "<this>");
                // Otherwise the first bound with a classifier triggers collecting the classifiers
                // of all bounds, dropping those without; if no bound has one, null is returned.
                if (MediaParcelHelper.extractClassifier((AbstractCallableDescriptor) bound) != null) {
                    ArrayList classifiers = new ArrayList();
                    for (pb0 candidate : (Iterable<pb0>) bounds) {
                        Intrinsics.checkNotNullParameter(candidate, "<this>");
                        AbstractCallableDescriptor classifier = MediaParcelHelper.extractClassifier((AbstractCallableDescriptor) candidate);
                        if (classifier != null) {
                            classifiers.add(classifier);
                        }
                    }
                    notNullBounds = classifiers;
                    break;
                }
            }
            if (notNullBounds == null) {
                return null;
            }
        }
        Iterable resolvedBounds = (Iterable) notNullBounds;
        Nullability nullability = Nullability.NULLABLE;
        if (!(resolvedBounds instanceof Collection) || !((Collection) resolvedBounds).isEmpty()) {
            for (Object bound : resolvedBounds) {
                // One bound that is not nullable decides NOT_NULL: [String?, Any] gives NOT_NULL,
                // while [String?] stays NULLABLE.
                if (!BigEndianUtil.isNullableType((pb0) bound)) {
                    nullability = Nullability.NOT_NULL;
                    break;
                }
            }
        }
        // The second flag is true only when classifiers replaced the bounds, since the check
        // compares list identity.
        return new NullabilityInfo(nullability, notNullBounds != upperBounds);
    }

    public static ClassDescriptorResult getClassDescriptor(AbstractSimpleType abstractSimpleType) {
        NullabilityOptions typeConstructor =
                InlineClassCheck.DEFAULT;
        Cp descriptor = abstractSimpleType.getConstructor().getDeclarationDescriptor();
        ClassDescriptorResult fromClassDescriptor = null;
        ClassDescriptor3 classDescriptor;

        if (descriptor instanceof ClassDescriptor3) {
            classDescriptor = (ClassDescriptor3) descriptor;
        } else {
            classDescriptor = null;
        }
        // A declaration that is not a ClassDescriptor3 yields null without calling
        // fromClassDescriptor.
        if (classDescriptor != null) {
            fromClassDescriptor = ErrorCheck.fromClassDescriptor(classDescriptor);
        }
        return fromClassDescriptor;
    }

    public static Nullability nullabilityOf(pb0 type) {
        Nullability nullability;
        Intrinsics.checkNotNullParameter(type, "<this>");
        DelegatingFlexibleType delegate = BigEndianUtil.getDelegate(type);
        AbstractSimpleType simpleTypeOf;
        // Without a flexible delegate or its lower type, the type's own simple type is used; it
        // must be non-null or checkNotNull throws.
        if (delegate == null || (simpleTypeOf = BigEndianUtil.getLowerSimpleType(delegate)) == null) {
            simpleTypeOf = BigEndianUtil.getSimpleTypeOf(type);
            Intrinsics.checkNotNull(simpleTypeOf);
        }
        Nullability nullability2 = Nullability.NULLABLE;
        // A nullable lower type means every form of the type admits null, so NULLABLE is returned
        // at once.
        if (BigEndianUtil.isNullable(simpleTypeOf)) {
            return nullability2;
        }
        DelegatingFlexibleType delegate2 = BigEndianUtil.getDelegate(type);
        AbstractSimpleType simpleTypeOf2;
        if (delegate2 == null || (simpleTypeOf2 = BigEndianUtil.getUpperSimpleType(delegate2)) == null) {
            simpleTypeOf2 = BigEndianUtil.getSimpleTypeOf(type);
            Intrinsics.checkNotNull(simpleTypeOf2);
        }
        // A non-nullable upper type gives NOT_NULL; a nullable upper over a non-nullable lower, as
        // in a flexible String!, gives null.
        if (!BigEndianUtil.isNullable(simpleTypeOf2)) {
            nullability = Nullability.NOT_NULL;
        } else {
            nullability = null;
        }
        return nullability;
    }


}
