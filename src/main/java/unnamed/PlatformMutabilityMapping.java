/*
 * Value triple that ties one Java class name to a read-only and a mutable Kotlin counterpart.
 * Equality, hashing and toString cover all three fields in the order javaClass, kotlinReadOnly,
 * kotlinMutable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformMutabilityMapping {
    public final ClassName javaClass;
    public final ClassName kotlinMutable;
    public final ClassName kotlinReadOnly;

    /**
     * Arguments come in the order Java, read-only, then mutable, which differs from the field
     * declaration order. Swapping the last two arguments builds a different mapping that compares
     * unequal.
     */
    public PlatformMutabilityMapping(ClassName classId, ClassName classId2, ClassName classId3) {
        this.javaClass = classId;
        this.kotlinReadOnly = classId2;
        this.kotlinMutable = classId3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
        if (!Intrinsics.areEqual(this.javaClass, platformMutabilityMapping.javaClass)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kotlinReadOnly, platformMutabilityMapping.kotlinReadOnly)) {
            return false;
        }
        if (Intrinsics.areEqual(this.kotlinMutable, platformMutabilityMapping.kotlinMutable)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based fold: (javaClass*31 + kotlinReadOnly)*31 + kotlinMutable. Unlike
        // equals, this calls hashCode on each field, so a null field makes it throw.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ')';
    }
}
