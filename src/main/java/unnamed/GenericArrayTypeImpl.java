/*
 * Represents an array type over a given component type. Equality holds against any
 * GenericArrayType whose component compares equal, and the hash is the component's hash, so the
 * two agree. The name adds "[]" to the component's name, so a String component gives
 * "java.lang.String[]", and toString returns that same name.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type componentType;

    public GenericArrayTypeImpl(Type elementType) {
        NullChecks.checkParameterNotNull(elementType, "elementType");
        this.componentType = elementType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            return NullChecks.areEqual(this.componentType, ((GenericArrayType) obj).getGenericComponentType());
        }
        return false;
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final String getTypeName() {
        return this.componentType.getTypeName() + "[]";
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
