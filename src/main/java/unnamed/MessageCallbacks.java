/*
 * An immutable pair of a listener manager and one message, both fixed in the constructor and
 * exposed as public final fields.
 */
package unnamed;

/**
 * The callbacks of one shown message: they tell the listener manager about its impression and
 * clicks.
 */
public final class MessageCallbacks {
    public final ListenerManager listenerManager;
    public final InAppMessageData message;

    public MessageCallbacks(ListenerManager listenerManager, InAppMessageData message) {
        this.listenerManager = listenerManager;
        this.message = message;
    }
}
