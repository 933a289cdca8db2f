/*
 * Value key pairing a ClassId element type with an array nesting depth; two keys are equal only
 * when both the element type and the dimension count match.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class ArrayTypeKey {

    public final ClassId elementType;
    public final int dimensions;

    public ArrayTypeKey(ClassId elementType, int dimensions) {
        this.elementType = elementType;
        this.dimensions = dimensions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ArrayTypeKey)) return false;
        ArrayTypeKey arrayTypeKey = (ArrayTypeKey) obj;
        return NullChecks.areEqual(this.elementType, arrayTypeKey.elementType) && this.dimensions == arrayTypeKey.dimensions;
    }

    @Override
    public final int hashCode() {
        // Hashes as the element type's hash times 31 plus the dimensions, so elementType must be
        // non-null here or hashCode throws.
        return Integer.hashCode(this.dimensions) + elementType.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Wraps the element in one Array per dimension, e.g. dimensions 2 and element X give
        // kotlin/Array<kotlin/Array<X>>, while dimensions 0 gives just the element.
        StringBuilder sb2 = new StringBuilder();
        for (int i11 = 0; i11 < this.dimensions; i11++) {
            sb2.append("kotlin/Array<");
        }
        sb2.append(this.elementType);
        for (int i12 = 0; i12 < this.dimensions; i12++) {
            sb2.append(">");
        }
        String stringBuilder = sb2.toString();
        NullChecks.checkExpressionNotNull(stringBuilder, "StringBuilder().apply(builderAction).toString()");
        return stringBuilder;
    }
}
