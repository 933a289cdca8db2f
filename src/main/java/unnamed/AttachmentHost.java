/*
 * Only remove is abstract; activeItem and activeCallback are plain public fields that any caller
 * may set.
 */
package unnamed;

/**
 * Holds attached items; one of them may be active, with the callback told when it is dismissed.
 */
public abstract class AttachmentHost {
    public Object activeItem;
    public DismissCallback activeCallback;

    public abstract void remove(Object item);
}
