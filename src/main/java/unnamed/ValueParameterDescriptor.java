/*
 * Abstract declaration with a fixed vararg element type; subclasses answer declaresDefaultValue.
 */
package unnamed;

/**
 * A value parameter: whether it has a default value, and its vararg element type if any.
 */
public abstract class ValueParameterDescriptor implements DeclarationDescriptor {
    /**
     * Set once in the constructor and public, so callers read it directly.
     */
    public final TypeModel varargElementType;

    public ValueParameterDescriptor(TypeModel varargElementType) {
        this.varargElementType = varargElementType;
    }

    public abstract boolean declaresDefaultValue();
}
