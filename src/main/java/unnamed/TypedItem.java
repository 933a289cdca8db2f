/*
 * A ClassDescriptor2 that also exposes its type through getType.
 */
package unnamed;

public interface TypedItem extends ClassDescriptor2 {
    AbstractCallableDescriptor getType();
}
