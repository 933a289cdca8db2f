/*
 * Wrapper key that holds one ArrayTypeKey; two instances are equal when their values are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NormalClass extends ClassKey {
    public final ArrayTypeKey value;

    public NormalClass(ArrayTypeKey value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NormalClass)) {
            return false;
        }
        ArrayTypeKey arrayTypeKey = this.value;
        ArrayTypeKey arrayTypeKey2 = ((NormalClass)object).value;
        // areEqual is null-safe, so two instances holding null are equal.
        if (!Intrinsics.areEqual(arrayTypeKey, arrayTypeKey2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "NormalClass(value=" + this.value + ")";
    }
}
