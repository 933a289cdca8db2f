/*
 * Compares two types for the override check. Plain equality is tried first. Two type parameters
 * that are not equal can still match through MultiTypeHelper.KIND_2, which receives this object as
 * its pair predicate.
 */
package unnamed;

import java.util.Objects;

/**
 * The equality the override check uses for types of two callables a and b: equal values match,
 * and so do type parameters that are equivalent when a's owner may stand for b's.
 */
public final class OverridingEquality implements TwoArgInvoker {
    public final ClassDescriptor2 a;
    public final ClassDescriptor2 b;
    public final boolean allowCopies;

    public OverridingEquality(ClassDescriptor2 a, ClassDescriptor2 b, boolean allowCopies) {
        this.a = a;
        this.b = b;
        this.allowCopies = allowCopies;
    }

    public boolean equals(Object first, Object second) {
        if (Objects.equals(first, second)) {
            return true;
        }
        // Any pair that is not two type parameters gets no second chance.
        if (!(first instanceof TypeParameterDescriptor) || !(second instanceof TypeParameterDescriptor)) {
            return false;
        }
        // Passing this as the TwoArgInvoker lets the helper test owners with invoke below.
        return MultiTypeHelper.KIND_2.areEquivalentCallables((TypeParameterDescriptor) first, (TypeParameterDescriptor) second, allowCopies, this);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Compares by identity and in order: only the exact a then b from construction match,
        // never the swapped pair.
        return first == a && second == b;
    }
}
