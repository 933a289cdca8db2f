/*
 * Adds nothing to DelegatingWrapper3; its constructor only passes the wrapped xP to the
 * superclass.
 */
package unnamed;

public final class ResourceWrapper extends DelegatingWrapper3 {

    public ResourceWrapper(xP wrapped) {
        super(wrapped);
    }
}
