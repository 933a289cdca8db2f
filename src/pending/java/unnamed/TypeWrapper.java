/*
 * Gives subclasses value semantics over three abstract properties: the wildcard flag, the number
 * and the type.
 */
package unnamed;

public abstract class TypeWrapper {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeWrapper)) {
            return false;
        }
        TypeWrapper typeWrapper = (TypeWrapper) obj;
        return isWildcard() == typeWrapper.isWildcard() && getNumber() == typeWrapper.getNumber() && getType().equals(typeWrapper.getType());
    }

    public abstract int getNumber();

    public abstract AbstractCallableDescriptor getType();

    public abstract boolean isWildcard();

    @Override
    public final String toString() {
        // A wildcard prints as *, number 1 prints the bare type, and any other number puts the
        // text from LogFormat.label before the type.
        return isWildcard() ? "*" : getNumber() == 1 ? getType().toString() : LogFormat.label(getNumber()) + " " + getType();
    }

    @Override
    public final int hashCode() {
        int ordinal = StringUtils3.ordinalOf(getNumber());
        // When InlineClassCheck.check holds for the type, the type adds a fixed 19 instead of its
        // own hash.
        return InlineClassCheck.check(getType()) ? ordinal * 31 + 19 : ordinal * 31 + (isWildcard() ? 17 : getType().hashCode());
    }

    public abstract TypeWrapper withParam(DescriptorScope correctTypeResolution);
}
