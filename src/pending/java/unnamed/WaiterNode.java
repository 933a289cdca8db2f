/*
 * Waiter-list node with volatile links: the no-argument constructor stores the current thread,
 * while SENTINEL holds none.
 */
package unnamed;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread waiterThread;
    public volatile WaiterNode next;

    public WaiterNode(int i) {
    }

    public WaiterNode() {
        headerTitle.atomicHelper.putThread(this, Thread.currentThread());
    }
}
