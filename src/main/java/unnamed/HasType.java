package unnamed;

/**
 * The object which has a type.
 */
public interface HasType
{
    /**
     * The type of the object.
     *
     * @return the type of the object
     */
    AbstractCallableDescriptor getType();
}
