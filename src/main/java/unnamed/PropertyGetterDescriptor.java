package unnamed;

/**
 * The getter of a property.
 */
public interface PropertyGetterDescriptor extends PropertyAccessorDescriptor {
}
