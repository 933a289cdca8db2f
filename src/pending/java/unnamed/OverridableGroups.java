/*
 * Decides overridability by running checks in a fixed order and returns INCOMPATIBLE at the first
 * that fails, or OVERRIDABLE if all pass. Types are compared only through the OverridingEquality
 * given at construction.
 */
package unnamed;

import java.util.Objects;

/**
 * Tells whether one member can override another, comparing types with the given equality.
 */
public final class OverridableGroups {
    public final OverridingEquality equality;

    public OverridableGroups(OverridingEquality equality) {
        this.equality = equality;
    }

    /**
     * Both must have one name and be of one kind (function or not); functions also need as many
     * type and value parameters and, when checkReturnType is set, return types the equality accepts.
     */
    public OverrideResult checkOverridable(ClassDescriptor2 superDescriptor, ClassDescriptor2 subDescriptor, ClassDescriptor3 subClass, boolean checkReturnType) {
        // Objects.equals treats two null names as equal, so they pass this step.
        if (!Objects.equals(superDescriptor.getName(), subDescriptor.getName())) {
            return OverrideResult.INCOMPATIBLE;
        }
        boolean superFunction = superDescriptor instanceof FunctionDescriptor;
        // A function paired with a non-function fails here, whichever side the function is on.
        if (superFunction != subDescriptor instanceof FunctionDescriptor) {
            return OverrideResult.INCOMPATIBLE;
        }
        if (superFunction) {
            FunctionDescriptor superFunc = (FunctionDescriptor) superDescriptor;
            FunctionDescriptor subFunc = (FunctionDescriptor) subDescriptor;
            // Only the counts are compared, so foo(Int) against foo(String) passes this step.
            if (superFunc.getTypeParameters().size() != subFunc.getTypeParameters().size()
                    || superFunc.getValueParameters().size() != subFunc.getValueParameters().size()) {
                return OverrideResult.INCOMPATIBLE;
            }
            // Runs only when checkReturnType is set; type parameters of the two functions may
            // match here without being equal.
            if (checkReturnType && !equality.equals(superFunc.getReturnType(), subFunc.getReturnType())) {
                return OverrideResult.INCOMPATIBLE;
            }
        }
        // Non-functions reach this point on a matching name alone.
        return OverrideResult.OVERRIDABLE;
    }
}
