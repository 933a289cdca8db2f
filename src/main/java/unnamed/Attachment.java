/*
 * Pairs one item with the AttachmentHost that holds it; both fields are fixed at construction.
 */
package unnamed;

/**
 * An item attached to its host.
 */
public final class Attachment {
    public final AttachmentHost parent;
    public final Object item;

    public Attachment(AttachmentHost parent, Object item) {
        this.parent = parent;
        this.item = item;
    }
}
