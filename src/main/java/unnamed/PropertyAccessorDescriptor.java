package unnamed;

/**
 * The getter or setter of a property.
 */
public interface PropertyAccessorDescriptor extends FunctionDescriptor {
}
