/*
 * A Runnable that carries one message event. run maps kind to the clicked flag, so only kind 4
 * counts as a click and every other kind, not just 3, counts as an impression.
 */
package unnamed;

/**
 * Tells the listener manager about a message event: kind 3 an impression, kind 4 a click.
 */
public final class ListenerTask implements Runnable {
    public final ListenerManager manager;
    public final InAppMessageData message;
    public final Object info;
    public final int kind;

    public ListenerTask(ListenerManager manager, InAppMessageData message, Object info, int kind) {
        this.manager = manager;
        this.message = message;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.onMessageEvent(message, kind == 4);
    }
}
