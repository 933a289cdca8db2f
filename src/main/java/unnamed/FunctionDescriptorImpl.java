package unnamed;

/**
 * Base of the function declarations.
 */
public abstract class FunctionDescriptorImpl implements FunctionDescriptor {
}
